/*
 * Opens the modal bottom sheet for the image on the current page, and does nothing when the list
 * is null or empty.
 */
package com.velrovan.nivstudybibleandcommentary.view.image

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SingleImageSheetOpener(
    private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val pageIndex: State<Int>
) : () -> Unit {
    override fun invoke() {
        if (!urlwithad.element.isNullOrEmpty()) {
            coroutineScope.launch() {
                // imageid is written inside the coroutine before show() suspends, so it already
                // holds the chosen image's id while the sheet opens; the index falls back to 0
                // when pageIndex is past the end.
                imageid =
                    urlwithad.element
                        .get(
                            if (!(urlwithad.element.size > pageIndex.value))
                                0
                            else pageIndex.value
                        )
                        .image_id
                sheetState.show()
            }
        }
    }
}
