/*
 * Marks the image on the current page as a favourite and raises the confirmation toast. The
 * callback reads the shared list, view model and flags through their Ref holders on each call, so
 * it sees whatever those holders contain at click time. After inserting the favourite row, it asks
 * the view model again whether the image is a favourite and stores the answer in deleteChecker,
 * which keeps that flag in step with the stored data.
 */
package com.velrovan.nivstudybibleandcommentary.view.image

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.adView_BannerAds_popup
import com.velrovan.nivstudybibleandcommentary.view.home.adchanger
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.Favouriteviewmodel
import java.util.Calendar
import kotlin.jvm.internal.Ref

class SingleImageAddAction(
    private val mainActivity: MainActivity,
    private val toast: Ref.ObjectRef<MutableState<Boolean>>,
    private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>>,
    private val favouriteviewmodel: Ref.ObjectRef<Favouriteviewmodel>,
    private val deleteChecker: Ref.ObjectRef<MutableState<Boolean>>,
    private val pageIndex: State<Int>
) : () -> Unit {
    override fun invoke() {
        utils.ALERTCONTENT =
            mainActivity.resources
                .getString(R.string.label_Added_To_Favourites)
        toast.element.value = true
        adView_BannerAds_popup = null
        adchanger.value = false

        // The index used below falls back to 0 whenever pageIndex is not below the list size: with
        // 3 items, pageIndex 3 reads item 0 and pageIndex 1 reads item 1.
        if (!urlwithad.element.isNullOrEmpty()) {
            // The new row takes the image id and URL from the same resolved page, with the current
            // time in milliseconds as its last field.
            val favouriteImage = favourite(
                0,
                urlwithad.element
                    .get(
                        if (!(urlwithad.element.size > pageIndex.value))
                            0
                        else pageIndex.value
                    )
                    .image_id,
                urlwithad.element
                    .get(
                        if (!(urlwithad.element.size > pageIndex.value))
                            0
                        else pageIndex.value
                    )
                    .image_url,
                Calendar.getInstance().timeInMillis
            )
            favouriteviewmodel.element.insertimages(favouriteImage)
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
        }
    }
}
