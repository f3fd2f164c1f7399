/*
 * Function object that removes the two quiz extras, named by the caller, from MainActivity's
 * current intent.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.velrovan.nivstudybibleandcommentary.MainActivity

class ClearQuizExtras (private val mainActivity: MainActivity) : (String, String) -> Unit {

    /**
     * Both arguments are extra keys, not quiz values.
     */
    override fun invoke(quiz_id: String, quizcatname: String) {
        mainActivity.intent.removeExtra(quiz_id)
        mainActivity.intent.removeExtra(quizcatname)
    }

}
