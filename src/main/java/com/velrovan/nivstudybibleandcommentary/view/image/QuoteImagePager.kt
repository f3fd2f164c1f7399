/*
 * Stacks a horizontal pager above an optional actions slot and a bottom slot. The caller supplies
 * the page content, the page count and the pager state, so the current page and scrolling are
 * controlled from outside.
 */
package com.velrovan.nivstudybibleandcommentary.view.image

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

/** A horizontal pager of pageCount pages, then the action row (when shown), then the bottom slot. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun QuoteImagePager(
    page: @Composable (Int) -> Unit,
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier,
    showActions: Boolean,
    actions: @Composable ColumnScope.() -> Unit,
    bottom: @Composable () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        // Only the pager gets weight(1f), so it takes the height left after the other slots are
        // measured; the caller's modifier applies to the pager, not to the column.
        HorizontalPager(count = pageCount, modifier = modifier.weight(1f), state = pagerState) { page(it) }
        if (showActions) actions()
        bottom()
    }
}
