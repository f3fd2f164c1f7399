/*
 * Loads the image of one page with Coil and shows a progress spinner until it arrives. Unlike the
 * action classes, pageIndex here is a plain Int fixed when the object is made, so a new instance
 * is needed for each page.
 */
package com.velrovan.nivstudybibleandcommentary.view.image

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import kotlin.jvm.internal.Ref

class SingleImageSubcomposeContent(
    private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>>,
    private val pageIndex: Int
) {
    @Composable
    operator fun invoke() {
        if (!urlwithad.element.isNullOrEmpty()) {
            val model = urlwithad.element
                .get(
                    if (!(urlwithad.element.size > pageIndex))
                        0
                    else pageIndex
                )
                .image_url

            SubcomposeAsyncImage(
                model = model,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            ) {
                // Progress indicator until the image has loaded
                if (painter.state is AsyncImagePainter.State.Loading) {
                    CircularProgressIndicator()
                } else {
                    SubcomposeAsyncImageContent()
                }
            }
        }
    }
}
