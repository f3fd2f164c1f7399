/*
 * Immutable snapshot of image filter loading: busy flag, loaded filters, optional error.
 */
package com.velrovan.nivstudybibleandcommentary.view

import com.velrovan.nivstudybibleandcommentary.Entity.imagefilter.ImageFilter

data class ImageFilterState(val isLoading: Boolean = false, val imageFilters: List<ImageFilter> = emptyList(), val error: String? = null)
