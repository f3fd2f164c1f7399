/*
 * Function object that removes the book, chapter and verse extras from MainActivity's current
 * intent.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.velrovan.nivstudybibleandcommentary.MainActivity

class ClearVerseExtras2 (private val mainActivity: MainActivity) : (String, String, String) -> Unit {

    /**
     * The three arguments are extra keys; missing keys are simply skipped.
     */
    override fun invoke(booknum: String, chapternum: String, versenum: String) {
        mainActivity.intent.removeExtra(booknum)
        mainActivity.intent.removeExtra(chapternum)
        mainActivity.intent.removeExtra(versenum)
    }

}
