package com.velrovan.nivstudybibleandcommentary.navigation

import androidx.lifecycle.ViewModel

/** The timer of the timed ads popup; holdAdsPopupisOpen keeps the popup from opening. */
class TimerViewModel : ViewModel() {
    var adsPopupHeld = false
    fun holdAdsPopupisOpen() { adsPopupHeld = true }
}

/** The running screen's ads timer, if it has one. */
var timerViewModel: TimerViewModel? = null
