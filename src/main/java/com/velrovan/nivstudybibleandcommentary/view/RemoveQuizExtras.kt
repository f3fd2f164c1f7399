/*
 * Callback that removes two extras from the activity's current intent; both arguments serve as
 * extra keys, not values.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.velrovan.nivstudybibleandcommentary.MainActivity

class RemoveQuizExtras(
    private val mainActivity: MainActivity,
) : (String, String) -> Unit {
    override fun invoke(
        quiz_id: String,
        quizcatname: String,
    ) {
        mainActivity.intent.removeExtra(quiz_id)
        mainActivity.intent.removeExtra(quizcatname)
    }
}
