package com.velrovan.nivstudybibleandcommentary.view.image

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.view.home.adchanger
import com.velrovan.nivstudybibleandcommentary.view.home.intersitialAfterSave
import com.velrovan.nivstudybibleandcommentary.view.loadinDialogAdsaved
import com.velrovan.nivstudybibleandcommentary.view.utils
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The sheet layout has empty body content, so only the sheet itself is shown, and sheetState
 * controls it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScreenimage(sheetState: ModalBottomSheetState, navController: NavController,mainActivity: MainActivity) {
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetimage(navController = navController,state = sheetState,mainActivity= mainActivity)
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
    ) {
    }
}

@Composable
fun AlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    // Nothing is composed while openDialog is false. Dismissing sets it back to false.
    if (openDialog.value) {
        // The named arguments onDismissRequest and buttons pick the material AlertDialog overload,
        // not this function, so the call does not recurse.
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            buttons = {
                val context = LocalContext.current
                Card(
                    modifier = Modifier
                        .width(300.dp)
                        .height(150.dp)) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(utils.itemdivider))
                        Row() {
                            Spacer(modifier = Modifier.width(utils.itemdivider))
                            Image(
                                painter = painterResource(id = R.drawable.ic_download_done_36px),
                                colorFilter = ColorFilter.tint(Yellowapp),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(30.dp)
                                    .width(30.dp)
                                    .clickableWithoutRipple {
                                        Toast
                                            .makeText(
                                                context,
                                                context.resources.getString(R.string.label_saved_in_Gallery),
                                                Toast.LENGTH_SHORT
                                            )
                                    }
                            )
                        }

                        Spacer(modifier = Modifier.height(utils.itemdivider))
                        Text(
                            text = stringResource(R.string.label_saved_in_Gallery),
                            modifier = Modifier.padding(10.dp),
                            style = TextStyle(
                                fontFamily = FontFamily.Default,
                                fontWeight = FontWeight.SemiBold,
                                fontStyle = FontStyle.Normal,
                            )
                        )
                        Spacer(modifier = Modifier.height(utils.itemdivider))
                        Row() {
                            // weight(1f) makes the single button take the full width of the row.
                            Button(
                                modifier = Modifier.weight(1f),
                                onClick = {
                                },
                                colors = buttoncolor
                            ) {
                                Text(text = stringResource(R.string.label_ok))
                            }
                        }
                    }
                }
            })
    }
}


//------------------------------------------------ single button------------------------------------------------------------------------

fun saveMediaToStorage1(
    bitmap: Bitmap,
    mainActivity: MainActivity,
    index: Int,
    state: MutableState<Boolean>,
    urlwithad: ArrayList<nativead_model>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    try {
        // To prevent multiple same image downloading and saving
        if (!folderpath(urlwithad[index].image_id.toString(),mainActivity).exists()) {
            // When a subscription is active or no single interstitial id is stored, the ad runs
            // only if a multiple-interstitial id is stored. Otherwise the ad always runs before
            // the image is written.
            if (utils.sharedHelper.getBoolean(mainActivity,utils.subscriptionEnable) || utils.sharedHelper.getString(mainActivity,
                    utils.interstitialAdid).isNullOrEmpty())
            {
                var string = utils.sharedHelper.getString(mainActivity,
                    utils.mutipleInterstitialAdid)
                if (!string.isNullOrEmpty()) {
                    loadinDialogAdsaved.value = true
                    intersitialAfterSave(mainActivity,loadinDialogAdsaved, toast, coroutineScope)
                }
            }
            else {
                loadinDialogAdsaved.value = true
                intersitialAfterSave(mainActivity,loadinDialogAdsaved, toast, coroutineScope)
            }
            // Save the image as JPEG in the app's folder under DCIM
            var outputStream: FileOutputStream? = null
            // This path must match the one built in folderpath, so that mkdirs creates the parent
            // of the file opened below. For example, an app name "My App" gives DCIM/MyApp/Image.
            var dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator+mainActivity.resources.getString(R.string.app_name).replace(" ","")+File.separator+
                    "Image"
            val myDir = File(dcim)
            if (!myDir.exists())
                myDir.mkdirs()

            val image = folderpath(urlwithad[index].image_id.toString(),mainActivity)
            // Opening this stream needs the directory created above. If it is missing,
            // FileOutputStream throws and the catch below takes over.
            outputStream = FileOutputStream(image)
            // Quality 100 is the top of the 0–100 JPEG quality range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

            outputStream.flush()
            outputStream.close()

            val intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.parse("file://" + image)
            mainActivity.sendBroadcast(intent)
            // The alert text is set before state flips to true, so it is in place when the dialog
            // opens.
            utils.ALERTCONTENT= mainActivity.resources.getString(R.string.label_saved_in_Gallery)
            adchanger.value=false
            state.value = true
        }
    } catch (e: Exception) {
        // Every failure ends here and state stays false, so no dialog appears. The ad call above
        // may already have run by then.
        e.printStackTrace()
    }
}
/**
 * This only builds the path and creates nothing. Spaces are removed from the app name, so an id of
 * 42 gives DCIM/<AppName>/Image/IMG_42.jpg.
 */
fun folderpath(image_id: String, mainActivity: MainActivity):File{
    var dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        .toString() + File.separator+mainActivity.resources.getString(R.string.app_name).replace(" ","")+File.separator+
            "Image"
    val myDir = File(dcim)
    return File(myDir, "IMG_" + image_id + ".jpg")
}

@Composable
fun SimpleAlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        // Both outside dismissal and the OK button close the dialog by clearing openDialog.
        val onDismissRequest = { openDialog.value = false }
        AlertDialog(
            onDismissRequest = onDismissRequest,
            buttons = {
                Card(
                    modifier = Modifier
                        .width(300.dp)
                        .height(150.dp)) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(utils.itemdivider))
                        Row() {
                            Spacer(modifier = Modifier.width(utils.itemdivider))
                           Image(painter = painterResource(id = R.drawable.ic_download_done_36px),
                                colorFilter = ColorFilter.tint(Yellowapp),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(30.dp)
                                    .width(30.dp)
                                   .clickableWithoutRipple {
                                       Toast.makeText(mainActivity,
                                           mainActivity.resources.getString(R.string.label_saved_in_Gallery),
                                           Toast.LENGTH_SHORT
                                       )
                                   })
                        }

                        Spacer(modifier = Modifier.height(utils.itemdivider))
                        Text(
                            text = mainActivity.resources.getString(R.string.label_saved_in_Gallery),
                            modifier = Modifier.padding(10.dp),
                            style = TextStyle(
                                fontFamily = FontFamily.Default,
                                fontWeight = FontWeight.SemiBold,
                                fontStyle = FontStyle.Normal,
                            )
                        )
                        Spacer(modifier = Modifier.height(utils.itemdivider))
                        Row() {
                            Button(
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    openDialog.value=false
                                },
                                colors = buttoncolor) {
                                Text(text = mainActivity.resources.getString(R.string.label_ok))
                            }
                        }
                    }
                }
            }
        )
    }
}
