/*
 * Three values for autoPopupShow, which starts at DAILY_VERSE.
 */
package com.velrovan.nivstudybibleandcommentary.view.home

enum class AutoPopupStates{
    DAILY_VERSE, SURVAY, CALENDAR
}
