/*
 * Pairs a GPUImage filter with a preview Bitmap; only the name has a default.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.imagefilter

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

data class ImageFilter constructor(
    val name: String = "",
    val filter: GPUImageFilter,
    val filterPreview: Bitmap
)
