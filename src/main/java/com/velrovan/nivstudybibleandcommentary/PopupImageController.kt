/*
 * Draws a popup picture for several dialogs and screens, either a stored entry loaded through Coil
 * or the bundled popup_backupimage drawable. Every composable here follows one path: it calls
 * workWithImageDownload, reads the POPUP_IMAGE_APPID value from utils.sharedHelper, and only when
 * that value is non-empty and checkIfTheImageIsHere() returns true does it pick an entry from the
 * view model's lists. With a connection the pick comes from the false list first, and offline it
 * comes from the true list, with a placeholder of id -1 so that no list is ever empty. The shared
 * adchanger flag hides the picture in most branches when it is true, and a load that gets past
 * Loading and Error sends the entry's id to updateLoadedImage(true, id). The variants differ only
 * in sizing, in scaling and in which fallback branches ignore adchanger.
 */
package com.velrovan.nivstudybibleandcommentary

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.popupimageentity
import com.velrovan.nivstudybibleandcommentary.view.checkForInternet
import com.velrovan.nivstudybibleandcommentary.view.home.adchanger
import com.velrovan.nivstudybibleandcommentary.view.home.workWithImageDownload
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.popupimageEntity_viewmodel

/**
 * Shows the popup using the caller's modifier everywhere, including for the backup shown while
 * loading or on error, which therefore gets no fixed size here. Nothing is wrapped in remember, so
 * each recomposition reads the preference and the lists again and may pick a different entry.
 */
@Composable
 fun imagechangeforAlert(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel) {
     val context = mainActivity
     // Runs on every composition before the key is read, whichever branch ends up drawing.
     workWithImageDownload(mainActivity)
     val sharedHelper = utils.sharedHelper
     // Only the emptiness of this value is tested; its content is never used in this file.
     val appKey = sharedHelper.getString(context, utils.POPUP_IMAGE_APPID)

     // An empty app key sends everything to the backup image branch below.
     if (appKey.isNotEmpty()) {
         // When this returns false, the else branch below draws the plain backup, or nothing while
         // adchanger is true.
         if (popupImageViewmodelObj.checkIfTheImageIsHere()) {
             // The true list is the pool used when offline. If it is empty, one placeholder entry
             // stands in so that random() further down always has an element to return.
             val loadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
             val listtoCheck = if (loadedImages.isNotEmpty()) {
                 popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
             } else {
                 // The id -1 marks this placeholder; the success branch checks for it and skips
                 // updateLoadedImage, and its empty fields are never written back.
                 listOf(popupimageentity(-1,"","","","",false))
             }

             // The online pool prefers the false list, then the true list, then the placeholder.
             // Example: an empty false list and a true list holding ids 4 and 7 give an online
             // pool of {4, 7}, the same pool the offline branch uses.
             val nonLoadedAndLoadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
             val onlineImages = if (nonLoadedAndLoadedImage.isNotEmpty()) {
                 popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
             } else {
                 // This listtoCheck shadows the outer one and only chooses the fallback when the
                 // false list is empty. The outer listtoCheck, used when offline, is
                 // unaffected.
                 val listtoCheck = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                 if (listtoCheck.isNotEmpty()) {
                     popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                 } else {
                     listOf(popupimageentity(-1, "", "", "", "", false))
                 }
             }

             // Exactly one entry is picked. shuffled() reorders a copy before random(), so every
             // entry still has the same chance; with three entries each has one chance in three.
             val imageObject = if (checkForInternet(mainActivity)) {
                 onlineImages.random()
             } else {
                 listtoCheck.shuffled().random()
             }

             // While adchanger is true this branch draws nothing at all, not even the backup.
             if (!adchanger.value) {
                 // The chosen entry's image field is the Coil model; the lambda below decides what
                 // appears inside the 5 dp side padding for each painter state.
                 SubcomposeAsyncImage(
                     model = imageObject.image,
                     contentDescription = "",
                     modifier = modifier.padding(start = 5.dp, end = 5.dp),
                     contentScale = ContentScale.Fit
                 ) {
                     val state = painter.state
                     if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                         // Backup image while loading or when loading failed
                         Image(
                             painter = painterResource(R.drawable.popup_backupimage),
                             contentDescription = "",
                             modifier = modifier
                         )
                     } else {
                         // Reached for every painter state other than Loading and Error. The -1
                         // check keeps the placeholder from ever being reported to the view model.
                         if (imageObject.id != -1) {
                             // The flag passed here is the same one whose list feeds the offline
                             // pool above.
                             popupImageViewmodelObj.updateLoadedImage(true, imageObject.id)
                         }
                         // Draws the resolved image with the Fit scale and padded modifier given
                         // to SubcomposeAsyncImage.
                         SubcomposeAsyncImageContent()
                     }
                 }
             }

         } else {
             if (!adchanger.value) {
                 Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                     modifier=modifier)

             }
         }
     } else {
         // No app key: with a connection the backup shows only while adchanger is false.
         if (checkForInternet(mainActivity)) {
             if(!adchanger.value) {
                 Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                     modifier=modifier)
             }
         } else {
             // Offline, the backup is drawn whatever adchanger holds.
             Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                 modifier=modifier)
         }
     }
}

/**
 * Same selection, fallback and id reporting as imagechangeforAlert. The only change is that the
 * loading and error backup adds a 300 by 300 dp size after the caller's modifier, so it keeps a
 * fixed box while the stored image scales with Fit.
 */
@Composable
fun imagechangeforAlertJesus(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel) {
    val context = mainActivity
    // As in every variant, this runs before any branch is chosen.
    workWithImageDownload(mainActivity)
    val sharedHelper = utils.sharedHelper
    val appKey = sharedHelper.getString(context, utils.POPUP_IMAGE_APPID)

    if (appKey.isNotEmpty()) {
        // No stored image leads to the backup, shown only while adchanger is false.
        if (popupImageViewmodelObj.checkIfTheImageIsHere()) {
            val loadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            val listtoCheck = if (loadedImages.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            } else {
                listOf(popupimageentity(-1,"","","","",false))
            }

            // The false list takes priority online; an empty one falls back to the true list and
            // then to the id -1 placeholder.
            val nonLoadedAndLoadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            val onlineImages = if (nonLoadedAndLoadedImage.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            } else {
                // This inner name only exists inside the else block; the offline pick further down
                // still reads the outer listtoCheck.
                val listtoCheck = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                if (listtoCheck.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                } else {
                    listOf(popupimageentity(-1, "", "", "", "", false))
                }
            }

            // Online draws from the false-first pool, offline from the true list or its
            // placeholder.
            val imageObject = if (checkForInternet(mainActivity)) {
                onlineImages.random()
            } else {
                listtoCheck.shuffled().random()
            }

            // A true adchanger skips the Coil request altogether.
            if (!adchanger.value) {
                SubcomposeAsyncImage(
                    model = imageObject.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    // The backup gets a fixed 300 dp square while loading or on error; the stored
                    // image itself takes the caller's size.
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        // Backup image while loading or when loading failed
                        Image(
                            painter = painterResource(R.drawable.popup_backupimage),
                            contentDescription = "",
                            modifier=modifier.height(300.dp).width(300.dp)
                        )
                    } else {
                        // Only real entries, never the -1 placeholder, reach updateLoadedImage.
                        if (imageObject.id != -1) {
                            popupImageViewmodelObj.updateLoadedImage(true, imageObject.id)
                        }
                        SubcomposeAsyncImageContent()
                    }
                }
            }

        } else {
            // Unlike the variants further down, this branch respects adchanger and may draw
            // nothing.
            if (!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=modifier)

            }
        }
    } else {
        // No key and online: the backup appears only while adchanger is false; offline it always
        // appears.
        if (checkForInternet(mainActivity)) {
            if(!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=modifier)
            }
        } else {
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=modifier)
        }
    }

}
/**
 * Takes the view model before the activity, unlike the other variants that take one. Its loading
 * and error backup is a 300 by 300 dp box with an explicit Fit scale; everything else behaves like
 * imagechangeforAlertJesus.
 */
@Composable
fun imagechangeforAlertBookmark(modifier: Modifier, popupImageViewmodelObj : popupimageEntity_viewmodel, mainActivity: MainActivity) {
    val context = mainActivity
    // Called again on each composition, just as in the other variants.
    workWithImageDownload(mainActivity)
    val sharedHelper = utils.sharedHelper
    val appKey = sharedHelper.getString(context, utils.POPUP_IMAGE_APPID)

    if (appKey.isNotEmpty()) {
        // A stored-image check that returns false shows the backup only while adchanger is false.
        if (popupImageViewmodelObj.checkIfTheImageIsHere()) {
            val loadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            val listtoCheck = if (loadedImages.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            } else {
                listOf(popupimageentity(-1,"","","","",false))
            }

            // Example: a false list with ids 2 and 5 makes the online pool {2, 5}, whatever the
            // true list holds.
            val nonLoadedAndLoadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            val onlineImages = if (nonLoadedAndLoadedImage.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            } else {
                val listtoCheck = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                if (listtoCheck.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                } else {
                    listOf(popupimageentity(-1, "", "", "", "", false))
                }
            }

            // The online pick never falls back to the outer listtoCheck; it has its own chain of
            // fallbacks.
            val imageObject = if (checkForInternet(mainActivity)) {
                onlineImages.random()
            } else {
                listtoCheck.shuffled().random()
            }

            // Nothing is drawn here while adchanger is true.
            if (!adchanger.value) {
                SubcomposeAsyncImage(
                    model = imageObject.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    // The explicit Fit keeps the backup's proportions inside its 300 dp square.
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        // Backup image while loading or when loading failed
                        Image(
                            painter = painterResource(R.drawable.popup_backupimage),
                            contentDescription = "",
                            modifier=modifier.height(300.dp).width(300.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // The id is reported from inside the content lambda, so it happens only
                        // after Coil has left the Loading and Error states.
                        if (imageObject.id != -1) {
                            popupImageViewmodelObj.updateLoadedImage(true, imageObject.id)
                        }
                        SubcomposeAsyncImageContent()
                    }
                }
            }

        } else {
            // Respects adchanger, like the first three variants.
            if (!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=modifier)

            }
        }
    } else {
        // Offline with no key, the backup is drawn even when adchanger is true.
        if (checkForInternet(mainActivity)) {
            if(!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=modifier)
            }
        } else {
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=modifier)
        }
    }

}

/**
 * Behaves exactly like imagechangeforAlertJesus: the caller's modifier with 5 dp side padding for
 * the stored image, and a 300 by 300 dp backup while loading or on error.
 */
@Composable
fun imagechangeforAlertDailyverse(modifier: Modifier,mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel) {
    val context = mainActivity
    // Runs before the preference read on every composition.
    workWithImageDownload(mainActivity)
    val sharedHelper = utils.sharedHelper
    val appKey = sharedHelper.getString(context, utils.POPUP_IMAGE_APPID)

    if (appKey.isNotEmpty()) {
        // Only with both a key and a stored image is Coil used; all other branches draw the
        // drawable or nothing.
        if (popupImageViewmodelObj.checkIfTheImageIsHere()) {
            val loadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            val listtoCheck = if (loadedImages.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            } else {
                listOf(popupimageentity(-1,"","","","",false))
            }

            val nonLoadedAndLoadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            val onlineImages = if (nonLoadedAndLoadedImage.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            } else {
                val listtoCheck = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                if (listtoCheck.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                } else {
                    listOf(popupimageentity(-1, "", "", "", "", false))
                }
            }

            // Offline uses the outer listtoCheck, which never contains false-list entries.
            val imageObject = if (checkForInternet(mainActivity)) {
                onlineImages.random()
            } else {
                listtoCheck.shuffled().random()
            }

            // adchanger being true removes the whole picture from this branch.
            if (!adchanger.value) {
                SubcomposeAsyncImage(
                    model = imageObject.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    // Loading and Error share one backup; any other state shows the stored
                    // picture.
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        // Backup image while loading or when loading failed
                        Image(
                            painter = painterResource(R.drawable.popup_backupimage),
                            contentDescription = "",
                            modifier=modifier.height(300.dp).width(300.dp)
                        )
                    } else {
                        // The placeholder's id -1 is filtered out before reporting.
                        if (imageObject.id != -1) {
                            popupImageViewmodelObj.updateLoadedImage(true, imageObject.id)
                        }
                        SubcomposeAsyncImageContent()
                    }
                }
            }

        } else {
            // Draws the backup only while adchanger is false.
            if (!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=modifier)

            }
        }
    } else {
        // With no key, connectivity decides whether adchanger is consulted.
        if (checkForInternet(mainActivity)) {
            if(!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=modifier)
            }
        } else {
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=modifier)
        }
    }

}

/**
 * Gets the view model itself through ViewModelProvider scoped to mainActivity, so it works on the
 * same instance any other caller obtains from that activity. It takes no modifier and builds fresh
 * Modifier chains, so its size comes only from the parent layout.
 */
@Composable
fun menuScreenHomePopupVerse(mainActivity: MainActivity) {
    // get() with the class returns the activity's existing instance when one exists, and creates
    // it otherwise.
    val popupImageViewmodelObj = ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    val context = mainActivity
    // Runs after the view model lookup and before the key read.
    workWithImageDownload(mainActivity)
    val sharedHelper = utils.sharedHelper
    val appKey = sharedHelper.getString(context, utils.POPUP_IMAGE_APPID)

    if (appKey.isNotEmpty()) {
        // A false result here leads to a FillBounds backup that ignores adchanger.
        if (popupImageViewmodelObj.checkIfTheImageIsHere()) {
            val loadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            val listtoCheck = if (loadedImages.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            } else {
                listOf(popupimageentity(-1,"","","","",false))
            }

            val nonLoadedAndLoadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            val onlineImages = if (nonLoadedAndLoadedImage.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            } else {
                val listtoCheck = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                if (listtoCheck.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                } else {
                    listOf(popupimageentity(-1, "", "", "", "", false))
                }
            }

            // Same rule as the other variants: the false-first pool online, the true list offline.
            val imageObject = if (checkForInternet(mainActivity)) {
                onlineImages.random()
            } else {
                listtoCheck.shuffled().random()
            }

            // The stored image is hidden while adchanger is true, but the no-image branch below is
            // not.
            if (!adchanger.value) {
                // Only side padding is applied to the stored image; there is no fixed size.
                SubcomposeAsyncImage(
                    model = imageObject.image,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        // Backup image while loading or when loading failed
                        Image(
                            painter = painterResource(R.drawable.popup_backupimage),
                            contentDescription = "",
                            modifier=Modifier.height(300.dp).width(300.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // Reports the loaded entry back through the view model obtained above.
                        if (imageObject.id != -1) {
                            popupImageViewmodelObj.updateLoadedImage(true, imageObject.id)
                        }
                        SubcomposeAsyncImageContent()
                    }
                }
            }

        } else {
            // FillBounds stretches the backup to fill whatever bounds the parent gives, without
            // keeping its proportions.
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=Modifier,
                contentScale = ContentScale.FillBounds)
        }
    } else {
        // No key: with a connection, adchanger decides; offline, the backup is always drawn.
        if (checkForInternet(mainActivity)) {
            if(!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=Modifier)
            }
        } else {
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=Modifier)
        }
    }

}

/**
 * Shows the stored image in a fixed 360 dp square with FillBounds, which stretches it to that
 * square, while the loading and error backup uses a 300 dp square with Fit. With a key but no
 * stored image it draws the backup whether or not adchanger is set.
 */
@Composable
fun readingplanOneDayCompleted(mainActivity: MainActivity,popupImageViewmodelObj : popupimageEntity_viewmodel) {
    val context = mainActivity
    // Called before anything is read, as in every variant.
    workWithImageDownload(mainActivity)
    val sharedHelper = utils.sharedHelper
    val appKey = sharedHelper.getString(context, utils.POPUP_IMAGE_APPID)

    if (appKey.isNotEmpty()) {
        // When this is false the branch further down draws a Fit backup with no adchanger check.
        if (popupImageViewmodelObj.checkIfTheImageIsHere()) {
            val loadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            val listtoCheck = if (loadedImages.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            } else {
                listOf(popupimageentity(-1,"","","","",false))
            }

            val nonLoadedAndLoadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            val onlineImages = if (nonLoadedAndLoadedImage.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            } else {
                val listtoCheck = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                if (listtoCheck.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                } else {
                    listOf(popupimageentity(-1, "", "", "", "", false))
                }
            }

            // One entry is chosen, from the false-first pool online and from the true list
            // offline.
            val imageObject = if (checkForInternet(mainActivity)) {
                onlineImages.random()
            } else {
                listtoCheck.shuffled().random()
            }

            // adchanger being true hides only this Coil branch.
            if (!adchanger.value) {
                SubcomposeAsyncImage(
                    model = imageObject.image,
                    contentDescription = "",
                    modifier = Modifier.height(360.dp).width(360.dp).padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.FillBounds
                ) {
                    val state = painter.state
                    // The backup box is smaller than the 360 dp image box, so the popup's visible
                    // size changes once loading succeeds.
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        // Backup image while loading or when loading failed
                        Image(
                            painter = painterResource(R.drawable.popup_backupimage),
                            contentDescription = "",
                            modifier=Modifier.height(300.dp).width(300.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // The -1 check means a placeholder pick is drawn but never reported.
                        if (imageObject.id != -1) {
                            popupImageViewmodelObj.updateLoadedImage(true, imageObject.id)
                        }
                        SubcomposeAsyncImageContent()
                    }
                }
            }

        } else {
            // No adchanger check: this backup always shows when no stored image is present.
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=Modifier,
                contentScale = ContentScale.Fit)
        }
    } else {
        // No key: the backup shows online only while adchanger is false, and always offline.
        if (checkForInternet(mainActivity)) {
            if(!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=Modifier)
            }
        } else {
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=Modifier)
        }
    }

}

/**
 * Takes mainActivity first and the modifier second. The stored image and its 300 dp Fit backup
 * match imagechangeforAlertBookmark, but with a key and no stored image the backup is drawn with
 * Fit whether or not adchanger is set.
 */
@Composable
fun dailyversePopupImage(mainActivity: MainActivity,modifier: Modifier,popupImageViewmodelObj : popupimageEntity_viewmodel) {
    val context = mainActivity
    // Same call before the key read as every variant.
    workWithImageDownload(mainActivity)
    val sharedHelper = utils.sharedHelper
    val appKey = sharedHelper.getString(context, utils.POPUP_IMAGE_APPID)

    if (appKey.isNotEmpty()) {
        // A false result shows the Fit backup regardless of adchanger.
        if (popupImageViewmodelObj.checkIfTheImageIsHere()) {
            val loadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            val listtoCheck = if (loadedImages.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
            } else {
                listOf(popupimageentity(-1,"","","","",false))
            }

            val nonLoadedAndLoadedImage = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            val onlineImages = if (nonLoadedAndLoadedImage.isNotEmpty()) {
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
            } else {
                val listtoCheck = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                if (listtoCheck.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                } else {
                    listOf(popupimageentity(-1, "", "", "", "", false))
                }
            }

            // The offline pick uses the outer listtoCheck, not the block-scoped one in the else
            // branch above.
            val imageObject = if (checkForInternet(mainActivity)) {
                onlineImages.random()
            } else {
                listtoCheck.shuffled().random()
            }

            // This is the only place in this function where adchanger hides a picture when a key
            // exists.
            if (!adchanger.value) {
                SubcomposeAsyncImage(
                    model = imageObject.image,
                    contentDescription = "",
                    modifier = modifier.padding(start = 5.dp, end = 5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    // The backup keeps the caller's modifier and adds a 300 dp square with Fit.
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        // Backup image while loading or when loading failed
                        Image(
                            painter = painterResource(R.drawable.popup_backupimage),
                            contentDescription = "",
                            modifier=modifier.height(300.dp).width(300.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // Only entries with a real id are reported once the load is past Loading
                        // and Error.
                        if (imageObject.id != -1) {
                            popupImageViewmodelObj.updateLoadedImage(true, imageObject.id)
                        }
                        SubcomposeAsyncImageContent()
                    }
                }
            }

        } else {
            // Shown with the caller's modifier and Fit, without checking adchanger.
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=modifier,
                contentScale = ContentScale.Fit)
        }
    } else {
        // No key: online defers to adchanger, offline always shows the backup.
        if (checkForInternet(mainActivity)) {
            if(!adchanger.value) {
                Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                    modifier=modifier)
            }
        } else {
            Image(painter = painterResource(id = R.drawable.popup_backupimage), contentDescription = "",
                modifier=modifier)
        }
    }

}
