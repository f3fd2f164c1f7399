/*
 * Function object that removes one extra, named by the caller, from MainActivity's current intent.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.velrovan.nivstudybibleandcommentary.MainActivity

class ClearAlarmExtra2 (private val mainActivity: MainActivity) : (String) -> Unit {

    override fun invoke(alarmIsTrigger: String) {
        // Only the intent MainActivity holds right now is changed.
        mainActivity.intent.removeExtra(alarmIsTrigger)
    }

}
