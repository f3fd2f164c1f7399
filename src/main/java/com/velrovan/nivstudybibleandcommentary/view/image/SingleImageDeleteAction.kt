/*
 * Removes the image on the current page from favourites, then refreshes deleteChecker from the
 * view model and shows a removal toast. It resolves the page the same way as SingleImageAddAction,
 * falling back to item 0 when pageIndex is not below the list size, and reads every Ref holder at
 * call time.
 */
package com.velrovan.nivstudybibleandcommentary.view.image

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Favouriteviewmodel
import kotlin.jvm.internal.Ref

class SingleImageDeleteAction(
    private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>>,
    private val favouriteviewmodel: Ref.ObjectRef<Favouriteviewmodel>,
    private val deleteChecker: Ref.ObjectRef<MutableState<Boolean>>,
    private val context: Ref.ObjectRef<Activity>,
    private val pageIndex: State<Int>
) : () -> Unit {
    override fun invoke() {
        // With a null or empty list nothing is deleted, deleteChecker is left unchanged and no
        // toast is shown.
        if (!urlwithad.element.isNullOrEmpty()) {
            favouriteviewmodel.element.deleteimage(
                urlwithad.element
                    .get(
                        if (!(urlwithad.element.size > pageIndex.value))
                            0
                        else pageIndex.value
                    )
                    .image_id
            )
            // Asking checkfavimage after the delete, instead of just writing false, keeps
            // deleteChecker matching what the view model reports for that id.
            deleteChecker.element.value =
                favouriteviewmodel.element.checkfavimage(
                    urlwithad.element
                        .get(
                            if (!(urlwithad.element.size > pageIndex.value))
                                0
                            else pageIndex.value
                        )
                        .image_id
                )
            utils.Companion.ToastMessage(
                context.element,
                context.element.resources
                    .getString(R.string.label_remove_from_favourites)
            )
        }
    }
}
