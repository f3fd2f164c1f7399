/*
 * Shows one category's images in a swipeable pager and lets the user favourite, download or share
 * the current one, or open an info sheet about it. singleimageUI requests the category's image
 * list once per category and stores the answer in the shared imageshown. On each composition it
 * rebuilds urlWithAd from that list, putting an ad marker entry before every nativerow-th image
 * when native ads apply. Download runs Imagedownbitmap, which fetches the image, watermarks it
 * with addWaterMark and hands it to saveDownloadedImage, which writes it to the path folderpath
 * builds. Share runs Imagedownbitmapshare, which fetches and watermarks the same way, then passes
 * the bitmap through bitmaptest and customShare to the CustomShare wrapper that singleimage sets
 * up. The info sheet's Report button sends the shared imageid through reportApi.
 */
package com.velrovan.nivstudybibleandcommentary.view.image

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavHostController
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.view.CustomShare
import com.velrovan.nivstudybibleandcommentary.view.bitmaptest
import com.velrovan.nivstudybibleandcommentary.view.contenttest
import com.kpstv.compose.kapture.ScreenshotController
import com.kpstv.compose.kapture.rememberScreenshotController
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.alerttoast
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.model.imagecatergories
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBack
import com.velrovan.nivstudybibleandcommentary.ui.theme.retryButtonColor
import com.velrovan.nivstudybibleandcommentary.view.ImageQuotesScreenAds
import com.velrovan.nivstudybibleandcommentary.view.NativeAdsFirstTimeStateForLoader
import com.velrovan.nivstudybibleandcommentary.view.SharedHelper
import com.velrovan.nivstudybibleandcommentary.view.checkForInternet
import com.velrovan.nivstudybibleandcommentary.view.customShare
import com.velrovan.nivstudybibleandcommentary.view.home.GifImage
import com.velrovan.nivstudybibleandcommentary.view.home.loadinDialog
import com.velrovan.nivstudybibleandcommentary.view.loadinDialogAdsaved
import com.velrovan.nivstudybibleandcommentary.view.nativeAdsLoader
import com.velrovan.nivstudybibleandcommentary.view.nativeadscreen
import com.velrovan.nivstudybibleandcommentary.view.rememberCustomNativeAdState
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.APPTHEME
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.APPTYPE
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.adsType
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.dark
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.default_fontSize
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.fontsizefortoppar
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.iconfortopbar
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.interactionSource
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.mutiplenativeadid
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.nativeadid
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.subscriptionEnable
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.theme
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.adSlotCount
import com.velrovan.nivstudybibleandcommentary.viewModel.Favouriteviewmodel
import com.velrovan.nivstudybibleandcommentary.viewmodel.CategoryImagesViewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.navigation.NavController
import com.velrovan.nivstudybibleandcommentary.view.home.adchanger
import com.velrovan.nivstudybibleandcommentary.view.home.intersitialAfterSave
import com.velrovan.nivstudybibleandcommentary.view.home.noRippleClickable
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.api_festival_viewmodel
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reportApi.report_Api
import com.velrovan.nivstudybibleandcommentary.view.AsyncTaskCoroutine
import com.velrovan.nivstudybibleandcommentary.view.adView_CollapsibleBannerAds_CustomShare
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * Assigned on every composition of singleimageUI from rememberScreenshotController, which returns
 * the same controller across recompositions; reading it before the screen has composed once throws
 * UninitializedPropertyAccessException.
 */
lateinit var screenshotState: ScreenshotController
var indexsforscreen = 0
var AdRefreshStop = 0
var getindexForQuotes by mutableStateOf(0)
/**
 * Compose state holding the id that reportApi sends as the reported image; it starts as "0", and
 * nothing in singleimageUI's own body writes it.
 */
var imageid by mutableStateOf("0")
var painter: Painter? = null
private var findPrevious_Screen = ""
/**
 * File-level flag, not Compose state: set once the category list is requested; leaving the screen
 * resets it (and imageshown), so the next visit requests and shows its own category.
 */
var imdown =  false
private const val REQUEST_CODE = 100
private val bitmap: Bitmap? = null

// Wraps the single-image screen in the share container so it can be captured and shared.
@Composable
fun singleimage(
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    title: String,
    categoryid: String
) {
    // CustomShare receives the file-level bitmaptest and contenttest, which Imagedownbitmapshare
    // fills in just before it sets customShare.targetState to true, so the wrapper must sit above
    // singleimageUI to pick up a share started from inside it.
    CustomShare(bitmaptest, content = contenttest,
        screenshot =   {
            singleimageUI(imageindex,mainActivity,navController,title,categoryid)
        }, mainActivity = mainActivity)
}

/**
 * Builds the whole screen: a coloured top bar, an offline panel with Retry, a spinner until the
 * category list arrives, then a pager over urlWithAd with favourite, download and share buttons
 * under each image page. The page to open is imageindex, an index into the category's image list;
 * when ad slots are mixed in, it is mapped to its position in urlWithAd. Download and share hand
 * the current page index and several flags to the background workers, which report back through
 * those MutableStates. The back key, the back icon and the info sheet all share the same
 * navigation and sheet state.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun singleimageUI(
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    title: String,
    categoryid: String,
    ) {
    // Reassigned on each composition, but remember keeps the same controller, so the global keeps
    // pointing at the one this screen owns.
    screenshotState = rememberScreenshotController()
    // Held by a read-only delegate and never given a value, so it only supplies the initial null
    // for imageBitmapshare.
    val imageBitmap by remember {
        mutableStateOf<Bitmap?>(null)
    }
    // Shared with alerttoast at the bottom of the screen and with the favourite and save handlers,
    // which raise it to show a toast message.
    var toast = remember{ mutableStateOf(false) }
    // Becomes true only when the category answer has result "1"; it is the switch between the
    // spinner and the pager, and it also keys the effect that scrolls the pager to the tapped
    // image.
    var isloading = remember {
        mutableStateOf(false)
    }
    var bitmapconvert = remember{ mutableStateOf(false) }
    // Raised by both download workers before they fetch and lowered in their final step, so it
    // spans the whole fetch-and-save or fetch-and-share run.
    var circlealert = remember{ mutableStateOf(false) }
    var hider = remember{ mutableStateOf(false) }
    // Set by the download worker once the image is written; it opens the "saved in Gallery" dialog.
    val imageSaved = remember{ mutableStateOf(false) }
    val sharedHelper:SharedHelper=utils.sharedHelper
    // Top bar colour, chosen in order: dark mode gives black; otherwise a stored theme string is
    // parsed; otherwise APPTYPE 1 gives "#043153" when APPTHEME is 5 and "#3e54af" for any other
    // theme, and any other APPTYPE gives "#009000". A stored theme string that parseColor cannot
    // read throws IllegalArgumentException.
    var color=if(sharedHelper.getBoolean(mainActivity,dark))
    {
        android.graphics.Color.parseColor("#000000")
    }
    else {
        if(!sharedHelper.getString(mainActivity,theme).isNullOrEmpty())
        {
            android.graphics.Color.parseColor(sharedHelper.getString(mainActivity,theme))
        }
        else{
            if(APPTYPE==1)
            {
                if(APPTHEME==5)
                    android.graphics.Color.parseColor("#043153")
                else android.graphics.Color.parseColor("#3e54af")
            }
            else
                android.graphics.Color.parseColor("#009000")
        }
    }
    // Keyed on Unit, so the reset runs only when singleimageUI leaves composition, not when
    // categoryid changes while it stays on screen.
    DisposableEffect(Unit) { onDispose { imdown = false; imageshown = null } }
    // Runs once the screen's composition is applied (again for another category), so
    // recompositions do not enqueue the request again; the flag records that it was asked for.
    LaunchedEffect(categoryid) {
        imdown = true
        // Scoped to the activity, so every visit to this screen reuses the same
        // CategoryImagesViewModel instance.
        val mNewsviewModel =
            ViewModelProvider(mainActivity).get(CategoryImagesViewModel::class.java)
        try {
            // The !! throws NullPointerException when Imageshow gives no call, which the generic
            // catch below takes, so the screen stays on the spinner. enqueue returns at once, and
            // the answer arrives later through the callback object.
            mNewsviewModel.Imageshow(categoryid)!!
                .enqueue(object : Callback<imagecatergories> {

                    override fun onResponse(
                        call: Call<imagecatergories>,
                        response: Response<imagecatergories>
                    ) {
                        try {
                            // A non-success HTTP answer returns before anything changes, so
                            // imageshown keeps its value and loadinDialog is not cleared.
                            if (!response.isSuccessful) {
                                return
                            }
                            // A null body makes the !! below throw NullPointerException, which the
                            // generic catch takes; isloading then stays false and loadinDialog
                            // keeps its value.
                            imageshown = response.body()

                            // Only result "1" lets the pager appear; any other result still clears
                            // loadinDialog on the next line but leaves the spinner showing.
                            if (imageshown!!.result == "1") {
                                isloading.value = true
                            }
                            loadinDialog.value = false
                        } catch (exception: SocketTimeoutException) {
                            exception.printStackTrace()
                        } catch (exception: SocketException) {
                            exception.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A failed request only clears the dialog. isloading stays false and imdown
                    // stays true, so the spinner stays and no retry is made until the screen is
                    // left.
                    override fun onFailure(call: Call<imagecatergories>, t: Throwable) {
                        try {
                            loadinDialog.value = false
                        } catch (exception: SocketTimeoutException) {
                            exception.printStackTrace()
                        } catch (exception: SocketException) {
                            exception.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (exception: SocketException) {
            exception.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    // Rebuilt from imageshown on every composition, so it is empty until the answer arrives and is
    // filled in as soon as a recomposition reads the new list.
    var urlWithAd=ArrayList<nativead_model>()
    var startPage=0
    // Nothing is built while the list is absent or empty. The plain branch is taken only when
    // nativeadid is empty and native ads are also off in another way: a subscription, an adsType
    // other than "1", or an empty mutiplenativeadid.
    if(imageshown!=null&&imageshown!!.data.isNotEmpty())
    {
        // Without a native ad id the list is plain; otherwise an ad is put in every "nativerow" images
        if((sharedHelper.getBoolean(mainActivity, subscriptionEnable)||sharedHelper.getString(mainActivity, adsType)!="1"||sharedHelper.getString(mainActivity, mutiplenativeadid).isNullOrEmpty())
            &&sharedHelper.getString(mainActivity, nativeadid).isNullOrEmpty())
        {
            // Each entry keeps its own position as its index, so the tapped index is also the
            // pager position.
            for (i in 0 until imageshown!!.data.size) {
                val image_id = imageshown!!.data[i].image_id
                val image = imageshown!!.data[i].image
                val image_name = imageshown!!.data[i].image_name
                val item = nativead_model(image_id, image,image_name, i)
                urlWithAd.add(item)
            }
            // parseInt throws NumberFormatException for a non-numeric imageindex; no range check
            // is made against the list size here.
            startPage=Integer.parseInt(imageindex)
        }
        else{
            // The gap between ad slots comes from a string resource. toInt throws for a
            // non-numeric value, and a value of 0 makes the modulo below throw
            // ArithmeticException.
            var row=mainActivity.getString(R.string.nativerow)
            for (i in 0 until imageshown!!.data.size) {
                // An ad goes in front of each image whose index is a multiple of row, except the
                // first. Example with row 5 and 12 images: images 0 to 4, ad, images 5 to 9, ad,
                // images 10 and 11, giving 14 entries.
                if (i%(row.toInt())==0&&i>0){
                    // Ad markers carry "ad" in every text field and -1 as index; the rest of the
                    // screen tells ads from images by comparing image_id with "ad".
                    var item= nativead_model("ad", "ad","ad",-1)
                    urlWithAd.add(item)
                    val item2 = nativead_model(
                        imageshown!!.data[i].image_id, imageshown!!.data[i].image,imageshown!!.data[i].image_name,i)
                    urlWithAd.add(item2)
                    adSlotCount+=1
                }
                else {
                    val image_id = imageshown!!.data[i].image_id
                    val image = imageshown!!.data[i].image
                    val image_name = imageshown!!.data[i].image_name
                    val item = nativead_model(image_id, image,image_name, i)
                    urlWithAd.add(item)
                }
            }
            // Finds where the tapped image landed after ads were inserted, by looking for an entry
            // built from the same fields and index. With row 5, image 7 comes after one ad, at
            // position 8. indexOf matches through nativead_model's equals and returns -1 when no
            // entry matches.
            startPage=urlWithAd.indexOf(nativead_model(imageshown!!.data[Integer.parseInt(imageindex)].image_id, imageshown!!.data[Integer.parseInt(imageindex)].image,imageshown!!.data[Integer.parseInt(imageindex)].image_name,Integer.parseInt(imageindex)))
        }
    }
    // initialPage is read only when the pager state is first created, before the list has loaded,
    // so the pager is moved to the tapped image once the list is shown.
    var pagerState = rememberPagerState(initialPage=startPage)
    LaunchedEffect(isloading.value) { if (isloading.value) pagerState.scrollToPage(startPage) }
    // derivedStateOf makes readers recompose only when the page actually changes. The state object
    // itself is passed to the favourite and sheet handlers so that they read the page when clicked
    // rather than a value captured at composition.
    val pageindexState = remember {
        derivedStateOf { pagerState.currentPage }
    }
    val pageindex by pageindexState
    var isImageSaved = remember {
        // Computed once by remember; urlWithAd is normally still empty at that point, so this
        // starts as false and is corrected in the loaded branch below.
        mutableStateOf(if(urlWithAd.isNotEmpty()) folderpath(urlWithAd[if(urlWithAd.size>pageindex)pageindex else 0].image_id, mainActivity).exists() else false)
    }
    var networkstatus = remember {
        // Checked once when the screen first composes; only the Retry button checks again, so
        // losing the connection later does not switch to the offline panel.
        mutableStateOf(checkForInternet(mainActivity))
    }
    // Cast to Activity, which throws ClassCastException if the composition is hosted by a context
    // that is not an Activity.
    val context = LocalContext.current as Activity
    val favviewmodel= ViewModelProvider(mainActivity).get(Favouriteviewmodel::class.java)
    var isloading2 = remember{ mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val exitApp = remember{ mutableStateOf(-1) }
    val simpleAlert = remember{mutableStateOf(false)}
    // confirmValueChange rejects HalfExpanded and skipHalfExpanded is set, so the sheet should
    // move only between Hidden and Expanded.
    val sheetstatee =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
    // Runs again whenever the sheet settles; if the sheet is still heading for HalfExpanded, it is
    // hidden.
    LaunchedEffect(sheetstatee.currentValue){
        if(sheetstatee.targetValue==ModalBottomSheetValue.HalfExpanded)coroutineScope.launch { sheetstatee.hide() }
    }
    val isDark = sharedHelper.getBoolean(mainActivity, dark)
    Box(modifier = Modifier.fillMaxSize()) {

            Column(Modifier.fillMaxSize()
                .background(color =if(isDark)Color(android.graphics.Color.parseColor("#454545")) else Color.White)) {
                TopAppBar(
                    modifier = Modifier
                        .height(70.dp),
                    backgroundColor = Color(color)
                ) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color(color))){
                        // Tapping the back arrow does what the back key does once the share
                        // overlay and sheet are closed: it clears imshow, then leaves the screen.
                        Icon(Icons.Default.KeyboardArrowLeft, "",
                            modifier = Modifier
                                .size(iconfortopbar.dp)
                                .align(Alignment.CenterStart)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    imshow = false
                                    navigateBack(navController)
                                },
                            tint = Color.White)
                        Text(modifier=Modifier.align(Alignment.Center),text = title, color = Color.White, fontWeight = FontWeight.Bold, fontSize =
                        fontsizefortoppar.nonScaledSp, fontFamily = FontFamily(Font(R.font.regular)))
                        // The info icon is shown only while the current page is in range and is a
                        // real image, so the sheet and its Report button never open for an ad
                        // slot.
                        if(urlWithAd.isNotEmpty()&&pageindex<urlWithAd.size&&urlWithAd[pageindex].image_id!="ad"){
                            Icon(painterResource(id = R.drawable.ic_baseline_info_24), contentDescription = "",
                                modifier = Modifier
                                    .size(iconfortopbar.dp)
                                    .padding(end = 5.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        // Notes the image the info sheet (and its report) is about, then opens it.
                                        onClick = SingleImageSheetOpener(ref(urlWithAd), coroutineScope, sheetstatee, pageindexState)
                                    ),
                                tint = Color.White
                            )
                        }
                    }
                }

                // While offline, this panel replaces both the spinner and the pager; the list
                // request made earlier still runs, and its answer is used once Retry finds a
                // connection.
                if (!networkstatus.value) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(150.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.nowifi),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(Alignment.TopCenter)
                            )
                            Spacer(modifier = Modifier.padding(10.dp))
                            Text(
                                text = stringResource(id = R.string.no_internet_desc),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center),
                                fontSize = default_fontSize.nonScaledSp,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )
                            // Retry only checks the connection again; it does not repeat the list
                            // request.
                            OutlinedButton(
                                onClick = {
                                    networkstatus.value = checkForInternet(mainActivity)
                                },
                                modifier = Modifier.align(Alignment.BottomCenter),
                                shape = RoundedCornerShape(20.dp),
                                border = BorderStroke(2.dp, retryButtonColor)
                            ) {
                                Row {
                                    Icon(
                                        painter = painterResource(id = R.drawable.refresh),
                                        contentDescription = "",
                                        modifier = Modifier.padding(end = 4.dp),
                                        tint = retryButtonColor
                                    )
                                    Text(
                                        text = mainActivity.resources.getString(R.string.feedbace_Retry),
                                        color = retryButtonColor,
                                        fontSize = default_fontSize.nonScaledSp,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                }
                            }
                        }
                    }
                } else {
                    if (!isloading.value) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // Composed only once the list is shown. saveDownloadedImage raises
                        // imageSaved after writing a file, which opens this dialog.
                        SavedInGalleryDialog(mainActivity, imageSaved)
                        // The first value looks up the tapped imageindex in urlWithAd, which can
                        // point to a different entry once ads are inserted; the assignment a few
                        // lines down replaces it with the current page's value on the same
                        // composition.
                        var isFavourite = remember { mutableStateOf(favviewmodel.checkfavimage(
                            urlWithAd[if(urlWithAd.isNotEmpty()&&urlWithAd.size < Integer.parseInt(imageindex)) 0 else Integer.parseInt(imageindex)].image_id
                        )) }
                        // Holds the latest watermarked bitmap from either worker; the download
                        // worker saves whatever it holds after fetching.
                        var imageBitmapshare =
                            remember { mutableStateOf<Bitmap?>(imageBitmap) }
                        // Bound to loadinDialogAdsaved, the flag saveDownloadedImage raises just
                        // before it calls intersitialAfterSave.
                        GifImage(loadinDialogAdsaved, mainActivity)
                        if (urlWithAd.isNotEmpty()) {
                            // Recomputed on every composition, so the download and favourite icons
                            // follow swipes and saves (reading imageSaved recomposes after one).
                            // Each pass costs a file check and a favourites query.
                            isImageSaved.value = imageSaved.value || folderpath(
                                urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id, mainActivity
                            ).exists()
                            isFavourite.value = favviewmodel.checkfavimage(
                                urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id
                            )
                        }
                        // Remembered without keys, so it reads the list built on the first
                        // composition of this branch; by then the list is already full because
                        // isloading turns true only after imageshown is set.
                        val ifimageshow by remember {
                            derivedStateOf {
                                urlWithAd.isNotEmpty() && urlWithAd.size > pageindex && urlWithAd[pageindex].image_id != "ad"
                            }
                        }
                        // Runs each time the page changes. Arriving on an ad slot while an ad
                        // state is held either marks the loader Loading and clears the held ad
                        // state, or, on the first arrival, marks it Stop without clearing it.
                        LaunchedEffect(pageindex) {
                            if (rememberCustomNativeAdState != null && urlWithAd[pageindex].image_id=="ad") {
                                if (nativeAdsLoader.value != NativeAdsFirstTimeStateForLoader.FirstTime) {
                                    nativeAdsLoader.value = NativeAdsFirstTimeStateForLoader.Loading
                                    rememberCustomNativeAdState = null
                                } else {
                                    nativeAdsLoader.value = NativeAdsFirstTimeStateForLoader.Stop
                                }
                            }
                        }
                        // Image pages get a 30 dp top margin and 20 dp side margins. Ad slots
                        // animate to zero over 700 ms, linearly, so the ad fills the whole pager
                        // area.
                        val topPadding by animateDpAsState(
                            targetValue = if (ifimageshow) 30.dp else 0.dp,
                            animationSpec = tween(durationMillis = 700, easing = LinearEasing)
                        )
                        val sidePadding by animateDpAsState(
                            targetValue = if (ifimageshow) 20.dp else 0.dp,
                            animationSpec = tween(durationMillis = 700, easing = LinearEasing)
                        )
                        // Its arguments are, in order: the page content, the page count, the pager
                        // state, the pager modifier, whether the current page is an image, the
                        // action row, and the ad area below.
                        QuoteImagePager(
                            {
                                // Page content is chosen by the entry at the page index: a cropped
                                // image card for images, and the native ad view for "ad" markers.
                                if (urlWithAd[it].image_id != "ad") {
                                    Card(
                                        modifier = Modifier
                                            .padding(5.dp)
                                            .fillMaxSize(),
                                        shape = RoundedCornerShape(10.dp)
                                    ) {
                                        GlideImage(
                                            model = urlWithAd[it].image_url,
                                            contentDescription = "",
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                } else {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        nativeadscreen(mainActivity)
                                        // While the loader state is Loading, a background layer
                                        // fades in over the ad slot for 800 ms and fades out the
                                        // same way once the state changes.
                                        androidx.compose.animation.AnimatedVisibility(
                                            visible = nativeAdsLoader.value == NativeAdsFirstTimeStateForLoader.Loading,
                                            enter = fadeIn(animationSpec = tween(durationMillis = 800)),
                                            exit = fadeOut(animationSpec = tween(durationMillis = 800))
                                        ) {
                                            GlideImage(
                                                modifier = Modifier.fillMaxSize(),
                                                model = R.drawable.layerbackground,
                                                contentDescription = "",
                                                contentScale = ContentScale.FillBounds,
                                            )
                                        }
                                    }
                                }
                            },
                            urlWithAd.size,
                            pagerState,
                            Modifier
                                .padding(
                                    start = sidePadding,
                                    top = topPadding,
                                    end = sidePadding
                                )
                                .fillMaxWidth(),
                            ifimageshow,
                            {
                                // The action row is dropped entirely on ad slots, so the download
                                // and share buttons cannot run with an ad entry's index.
                                if (ifimageshow) {
                                    Row(
                                        modifier = Modifier
                                            .weight(0.2f)
                                            .padding(start = 14.dp, top = 0.dp, end = 14.dp),
                                        horizontalArrangement = Arrangement.SpaceEvenly,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        if (urlWithAd.isNotEmpty() && urlWithAd.size > pageindex&&urlWithAd[pageindex].image_id!="ad"&&!isloading2.value) {
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                if (!isImageSaved.value) R.drawable.download else R.drawable.check
                                                // The heart follows the favourites table after
                                                // each add or remove; each shows its message.
                                                if (isFavourite.value) {
                                                    // The heart's colour and its handler switch
                                                    // together: red removes the current page from
                                                    // favourites, and grey adds it. Both handlers read
                                                    // the page from pageindexState when clicked.
                                                    OutlinedButton(
                                                        onClick = SingleImageDeleteAction(ref(urlWithAd), ref(favviewmodel), ref(isFavourite), ref(context), pageindexState),
                                                        modifier = Modifier.weight(0.9f),
                                                        enabled = urlWithAd.isNotEmpty() && urlWithAd.size > pageindex && urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id != "ad",
                                                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")))
                                                    ) {
                                                        Icon(Icons.Default.Favorite, contentDescription = "", tint = Color.Red)
                                                    }
                                                } else {
                                                    OutlinedButton(
                                                        onClick = SingleImageAddAction(mainActivity, ref(toast), ref(urlWithAd), ref(favviewmodel), ref(isFavourite), pageindexState),
                                                        modifier = Modifier.weight(0.9f),
                                                        enabled = urlWithAd.isNotEmpty() && urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id != "ad",
                                                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")))
                                                    ) {
                                                        Icon(Icons.Default.Favorite, contentDescription = "", tint = Color.Gray)
                                                    }
                                                }
                                                Spacer(modifier = Modifier.padding(1.dp))
                                                // An image that is already saved only opens
                                                // SimpleAlertDialog. Otherwise the download worker
                                                // starts with pageindex as read at click time, which
                                                // is a position in urlWithAd and so counts ad slots.
                                                OutlinedButton(
                                                    onClick = {
                                                        if (isImageSaved.value) {
                                                            simpleAlert.value = true
                                                        } else {
                                                            bitmapconvert.value = true
                                                            circlealert.value = true
                                                            Imagedownbitmap(mainActivity, pageindex, urlWithAd, imageSaved, bitmapconvert, circlealert, hider, imageBitmapshare, toast, coroutineScope)
                                                        }
                                                    },
                                                    modifier = Modifier.weight(1f),
                                                    enabled = urlWithAd.size > pageindex && urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id != "ad",
                                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")))
                                                ) {
                                                    Icon(
                                                        painter = painterResource(id = if (!isImageSaved.value) R.drawable.download else R.drawable.check),
                                                        contentDescription = "",
                                                        tint = if (isDark) Color.White else Color.Black
                                                    )
                                                }
                                                Spacer(modifier = Modifier.padding(1.dp))
                                                // Share always fetches the image again over the
                                                // network, even when a saved copy exists, and passes
                                                // the watermarked result to the share overlay.
                                                OutlinedButton(
                                                    onClick = {
                                                        bitmapconvert.value = true
                                                        hider.value = true
                                                        Imagedownbitmapshare(mainActivity, pageindex, urlWithAd, isImageSaved, bitmapconvert, circlealert, hider, imageBitmapshare)
                                                    },
                                                    modifier = Modifier.weight(0.8f),
                                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")))
                                                ) {
                                                    Icon(Icons.Default.Share, contentDescription = "", tint = if (isDark) Color.White else Color.Black)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        ) {
                            // The ad area below the pager is shown only for image pages, matching
                            // the action row.
                            if (ifimageshow) {
                                ImageQuotesScreenAds(mainActivity, Modifier)
                            }
                        }
                    }
                }
            }
    }

    // The back key closes things in layers: first the share overlay, then an open info sheet, and
    // only after that does it clear imshow and leave the screen.
    BackHandler {
        if (customShare.targetState) {
            customShare.targetState = false
        } else if (sheetstatee.isVisible) {
            coroutineScope.launch {
                sheetstatee.hide()
            }
        } else {
            imshow = false
            navigateBack(navController)
        }
    }
    // These dialogs, the sheet and the toast are composed after the main Box, so they are laid out
    // above it; each one shows itself only when its own state flag is set.
    SimpleAlertDialog(mainActivity,simpleAlert)
    MainScreenimage(sheetstatee,navController,mainActivity)
    alerttoast(toast,mainActivity)
}

/**
 * Wraps the info sheet in a ModalBottomSheetLayout with empty main content, so only the sheet and
 * its scrim appear; its visibility is driven entirely by the state passed in from singleimageUI.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScreenimage(sheetState: ModalBottomSheetState, navController: NavController,mainActivity: MainActivity) {
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetimage(navController = navController,sheetState = sheetState,mainActivity= mainActivity)
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
    ) {
    }
}

/**
 * Shown while openDialog is true; dismissing it or pressing OK sets the flag back to false.
 * Tapping the icon only shows a toast with the same saved-in-Gallery text.
 */
@Composable
fun SavedInGalleryDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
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
                                    .noRippleClickable {
                                        Toast
                                            .makeText(
                                                context,
                                                context.resources.getString(R.string.label_saved_in_Gallery),
                                                Toast.LENGTH_SHORT
                                            )
                                            .show()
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
                            Button(
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    openDialog.value = false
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

fun saveDownloadedImage(
    bitmap: Bitmap,
    mainActivity: MainActivity,
    index: Int,
    state: MutableState<Boolean>,
    urlwithad: ArrayList<nativead_model>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    // Saves a bitmap as IMG_<image_id>.jpg for the entry at index, unless that file already
    // exists, and may show an interstitial ad first. On success it updates ALERTCONTENT, sets
    // adchanger to false and raises state, which opens the saved dialog. Any exception is printed
    // and leaves state unchanged.
    try {
        // To prevent multiple same image downloading and saving
        if (!folderpath(urlwithad[index].image_id,mainActivity).exists()) {
            // When the user is subscribed or no single interstitial id is stored, the ad is shown
            // only if a multiple-interstitial id exists. Otherwise the ad is always shown. So a
            // subscriber with a multiple id stored still gets one.
            if (utils.sharedHelper.getBoolean(mainActivity,utils.subscriptionEnable) || utils.sharedHelper.getString(mainActivity,
                    utils.interstitialAdid).isNullOrEmpty())
            {
                if (!utils.sharedHelper.getString(mainActivity,
                    utils.mutipleInterstitialAdid).isNullOrEmpty()) {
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
            // This path must match the one folderpath builds; both drop spaces from the app name.
            // For an app named "My App" and image 42, the file is DCIM/MyApp/Image/IMG_42.jpg.
            var dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator+mainActivity.resources.getString(R.string.app_name).replace(" ","")+File.separator+
                    "Image"
            val myDir = File(dcim)
            if (!myDir.exists())
                // The result of mkdirs is not checked; if the folder still cannot be made,
                // FileOutputStream throws FileNotFoundException, which the outer catch takes.
                myDir.mkdirs()

            val image = folderpath(urlwithad[index].image_id,mainActivity)
            outputStream = FileOutputStream(image)
            // Quality 100 is the highest JPEG setting; the bitmap is the watermarked copy, so the
            // saved file carries the watermark.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

            outputStream.flush()
            outputStream.close()

            // The media scanner broadcast with a file URI asks the system to index the new file so
            // it shows up in gallery apps.
            val intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.parse("file://" + image)
            mainActivity.sendBroadcast(intent)
            // The dialog flag is raised last, so the dialog opens only after the file is written
            // and the scan has been requested.
            utils.ALERTCONTENT= mainActivity.resources.getString(R.string.label_saved_in_Gallery)
            adchanger.value=false
            state.value = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Builds the file path without touching the disk. singleimageUI calls it on every composition to
 * check whether the current image is already saved, and saveDownloadedImage uses it to name the
 * file.
 */
fun folderpath(image_id: String, mainActivity: MainActivity):File{
    var dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        .toString() + File.separator+mainActivity.resources.getString(R.string.app_name).replace(" ","")+File.separator+
            "Image"
    val myDir = File(dcim)
    return File(myDir, "IMG_" + image_id + ".jpg")
}

/**
 * Same layout as SavedInGalleryDialog, but its texts come from mainActivity's resources; the
 * download button opens it when the current image's file already exists.
 */
@Composable
fun SimpleAlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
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
                                   .noRippleClickable {
                                       Toast.makeText(mainActivity,
                                           mainActivity.resources.getString(R.string.label_saved_in_Gallery),
                                           Toast.LENGTH_SHORT
                                       ).show()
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

// Bottom sheet of the image download screen, with the ownership texts and
// the saved, images, share and hide actions.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetimage(
    navController: NavController,
    sheetState: ModalBottomSheetState,
    mainActivity: MainActivity
) {
    val apiFestivalViewModel = ViewModelProvider(mainActivity)[api_festival_viewmodel::class.java]
    // Passed to the share and hide handlers so that hiding the sheet, a suspend call, can be
    // launched from a click.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(7.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Card(shape = RoundedCornerShape(10.dp),modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Text(
                    text = stringResource(R.string.label_ownership),
                    modifier = Modifier.padding(12.dp),
                    fontSize = utils.default_fontSize.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )

                Text(
                    text = stringResource(R.string.ownership),
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 7.dp, bottom = 0.dp),
                    fontSize = utils.default_fontSize.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify,
                    style = MaterialTheme.typography.body1
                )
                Divider()
                Spacer(modifier = Modifier.height(4.dp))

                // Each handler factory runs on every composition of the sheet and returns the
                // lambda the button calls.
                TextButton(
                    onClick = onClickNavigate(navController),
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = stringResource(R.string.saved),
                            fontSize = utils.default_fontSize.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    },
                )

                Divider()
                TextButton(
                    onClick = onClickNavigateSecond(navController),
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = stringResource(R.string.label_images),
                            fontSize = utils.default_fontSize.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    },
                )
                Divider()


                TextButton(
                    onClick = onClickShare(
                        mainActivity = mainActivity,
                        coroutineScope = coroutineScope,
                        sheetState = sheetState
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = stringResource(R.string.share),
                            fontSize = utils.default_fontSize.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    },
                )
                Divider()
                // The copyright claim that the ownership text offers: reports the image the sheet
                // was opened for.
                TextButton(
                    onClick = { reportApi(mainActivity) },
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = "Report",
                            fontSize = utils.default_fontSize.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    },
                )

            }
        }
        Divider()
        Spacer(modifier = Modifier.padding(2.dp))
        // Hide sits in its own card below the main card and uses the same coroutine scope to close
        // the sheet.
        Card(shape = RoundedCornerShape(10.dp)) {
            TextButton(
                onClick = onClickHide(coroutineScope, sheetState),
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Text(
                        text = "Hide",
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontFamily = FontFamily(Font(R.font.medium)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                },
            )
        }
    }
}

/**
 * Fetches the entry's image_url, decodes it, adds the watermark and stores the result in
 * bitmapshare, then has saveDownloadedImage write it. The AsyncTaskCoroutine overrides split this
 * into three steps: first the flags are raised, then the network fetch, then the save and the
 * lowering of circlealert. getindex is a position in urlwithad, so ad slots count toward it.
 */
fun Imagedownbitmap(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    Imagedownlodaded: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    toast: MutableState<Boolean>,
    coroutineScope:CoroutineScope
) {
    lateinit var bitmap: Bitmap
    object : AsyncTaskCoroutine<Int, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            hider.value=true
            bitmapconvert.value=true
            circlealert.value=true
        }


        override fun doInBackground(vararg params: Int?): Boolean {

            try {
                // The URL comes from the entry at getindex; a malformed URL or a failed connection
                // throws an IOException, which is printed, and the step still returns true.
                val url = URL(urlwithad[getindex].image_url)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                bitmap = BitmapFactory.decodeStream(input)
                // Only the watermarked copy is kept; the decoded original stays in the local
                // bitmap.
                bitmapshare.value =addWaterMark(bitmap, mainActivity)

            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The result is always true, so the final step does not test it and instead checks
            // whether bitmapshare holds a bitmap.
            return true

        }


        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // The save is skipped only when bitmapshare is null; in both cases circlealert is
            // lowered afterwards.
            bitmapshare.value?.let {
                saveDownloadedImage(
                    it,
                    mainActivity,
                    getindex,
                    Imagedownlodaded,
                    urlwithad,
                    toast,
                    coroutineScope

                )
            }
            circlealert.value = false

        }

    }.execute()
}
/**
 * Same fetch and watermark as Imagedownbitmap, but the result goes to the share overlay instead of
 * to disk. The final step passes the bitmap through the globals that singleimage's CustomShare
 * reads: contenttest is cleared, bitmaptest takes the bitmap, and customShare.targetState opens
 * the overlay.
 */
fun Imagedownbitmapshare(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    imageSaved: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>
) {
    lateinit var bitmapfile: Bitmap
    object : AsyncTaskCoroutine<Int, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            hider.value=true
            circlealert.value=true
        }


        override fun doInBackground(vararg params: Int?): Boolean {

            try {
                val url = URL(urlwithad[getindex].image_url)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                bitmapfile = BitmapFactory.decodeStream(input)
                bitmapshare.value =addWaterMark(bitmapfile, mainActivity)

            } catch (e: IOException) {
                e.printStackTrace()
            }
            return true

        }


        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // The spinner is lowered before the overlay opens, and the collapsible banner
            // reference is cleared after it.
            circlealert.value=false
            contenttest=""
            bitmaptest= bitmapshare.value
            customShare.targetState = true
            adView_CollapsibleBannerAds_CustomShare =null

        }

    }.execute()
}

// Draws the app icon, semi-transparent, in the bottom-right corner of the image.
fun addWaterMark(src: Bitmap, mainActivity: MainActivity): Bitmap {
    // The copy keeps the source's size and config; src.config must be non-null, or the !! throws
    // NullPointerException.
    val result = Bitmap.createBitmap(src.width, src.height, src.config!!)
    val canvas = Canvas(result)
    canvas.drawBitmap(src, 0f, 0f, null)
    val waterMark =BitmapFactory.decodeResource(mainActivity.resources, R.drawable.playstoreicon)
    // The app icon is scaled so that its longer side is 102 pixels; see getResizedBitmap for the
    // arithmetic.
    val watermarkBitmap = getResizedBitmap(waterMark, 102)

    if (watermarkBitmap != null) {
        // Placing the mark at width minus mark width and height minus mark height puts its corner
        // on the image's bottom-right corner. A source smaller than 102 pixels gives negative
        // offsets, so part of the mark falls outside the canvas.
        val left = src.width - watermarkBitmap.width
        val top = src.height - watermarkBitmap.height
        val paint = Paint()

        // Paint alpha runs from 0 to 255, so 100 draws the mark at about 39 percent opacity.
        val alpha = 100

        paint.alpha = alpha
        canvas.drawBitmap(watermarkBitmap,left.toFloat(),top.toFloat(),paint)
    }
    return result
}

/**
 * Scales the bitmap so that its longer side becomes maxSize while keeping its aspect ratio;
 * integer truncation can lose up to a pixel on the shorter side. Example: 200x100 has a ratio of
 * 2, giving 102x51. 100x300 has a ratio of 0.333, giving a height of 102 and a width of 33 or 34,
 * depending on rounding. A square takes the else branch and gives 102x102.
 */
fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
    var width = image.width
    var height = image.height
    val bitmapRatio = width.toFloat() / height.toFloat()
    if (bitmapRatio > 1) {
        width = maxSize
        height = (width / bitmapRatio).toInt()
    } else {
        height = maxSize
        width = (height * bitmapRatio).toInt()
    }
    return Bitmap.createScaledBitmap(image, width, height, true)
}

/** Wraps a value the way the SingleImage* handlers take it. */
private fun <T> ref(element: T) = Ref.ObjectRef<T>().also { it.element = element }

fun reportApi(mainActivity: MainActivity) {



    val uid = utils.GetDevice_UDID(mainActivity)
    val festivalViewModel = ViewModelProvider(mainActivity).get(api_festival_viewmodel::class.java)
    festivalViewModel.reportApi(imageid,uid ?: "","copyright claim","").enqueue(object : Callback<report_Api> {
        override fun onResponse(call: Call<report_Api>, response: Response<report_Api>) {
            // A result of "0" means already reported; any other value is shown as success. An
            // answer without a body (an HTTP error) shows nothing.
            if (response.body() == null) return
            val result=if (response.body()!!.result == "0") "Already Reported" else "successfully reported"
            // Retrofit answers on its own thread off Android's own VM (as under Robolectric)
            mainActivity.runOnUiThread { Toast.makeText(mainActivity,result, Toast.LENGTH_SHORT).show() }
        }
        // A network failure is ignored, so the user sees no message at all.
        override fun onFailure(call: Call<report_Api>, t: Throwable) {
        }
    })

}
