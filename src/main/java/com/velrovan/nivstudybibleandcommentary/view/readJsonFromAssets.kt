/*
 * Reads a whole asset file into one string, then closes the reader.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context

fun readJsonFromAssets(context: Context, fileName: String): String =
    context.assets.open(fileName).bufferedReader().use { it.readText() }
