/*
 * Moves the pager forward one page every two seconds and wraps from the last page to the first,
 * until the coroutine is cancelled.
 */
package com.velrovan.nivstudybibleandcommentary.view

import androidx.compose.animation.core.tween
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

suspend fun SubScriptionScreenAutoScroll(pagerState: PagerState) {
    delay(2000)
    while (true) {
        // With 3 pages, from page 2: (2 + 1) % 3 = 0.
        val nextItem = (pagerState.currentPage + 1) % pagerState.pageCount
        pagerState.animateScrollToPage(
            nextItem,
            animationSpec = tween(600)
        )
        delay(2000) // Delay for 2 seconds
    }
}
