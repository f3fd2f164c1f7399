package com.velrovan.nivstudybibleandcommentary.Utils

import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.utils

/** Reads the saved reading font size; 18 until the user picks one. */
fun fontSize(mainActivity: MainActivity) {
    val saved = utils.sharedHelper.getInt(mainActivity, utils.fontSizeKey)
    utils.default_fontSize = if (saved == 0) 18 else saved
}
