/*
 * Pairs a fixed day label with an on/off flag that can be changed in place.
 */
package com.velrovan.nivstudybibleandcommentary.view.AlarmScreens

data class dayEnable(val day:String, var enable:Boolean)
