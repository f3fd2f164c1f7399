/*
 * Immutable hour and minute pair; neither value is range-checked here.
 */
package com.velrovan.nivstudybibleandcommentary.view.AlarmScreens

data class timevalue(val hour:Int, val minite:Int)
