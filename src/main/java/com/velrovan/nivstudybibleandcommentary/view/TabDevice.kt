package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context

/** True on tablets (smallest width of 600 dp or more). */
fun TabDevice(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
