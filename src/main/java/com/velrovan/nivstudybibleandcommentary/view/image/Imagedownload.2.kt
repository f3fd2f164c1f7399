package com.velrovan.nivstudybibleandcommentary.view.image

import android.app.Activity
import android.graphics.Bitmap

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import androidx.navigation.NavHostController

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nivstudybibleandcommentary.Entity.gentral_model.nativead_model
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.R
import com.velrovan.nivstudybibleandcommentary.alerttoast
import com.velrovan.nivstudybibleandcommentary.getNonScaledSp
import com.velrovan.nivstudybibleandcommentary.model.imagecatergories
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBack
import com.velrovan.nivstudybibleandcommentary.ui.theme.fer
import com.velrovan.nivstudybibleandcommentary.view.Image.imageshown
import com.velrovan.nivstudybibleandcommentary.view.Image.imshow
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
import com.velrovan.nivstudybibleandcommentary.view.verseeditor.rememberScreenshotStates
import com.velrovan.nivstudybibleandcommentary.view.wallpaper.increment
import com.velrovan.nivstudybibleandcommentary.viewModel.Favouriteviewmodel
import com.velrovan.nivstudybibleandcommentary.viewmodel.newviewmodel
import java.net.SocketException
import java.net.SocketTimeoutException

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * File-level flag, not Compose state: it survives leaving and reopening the screen for the life of
 * the process. It is private and only ever set to true, so the category list is requested at most
 * once, whatever categoryid later calls pass.
 */
private var imdown=false

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun singleimageUI(
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    valuechecker: String,
    categoryid: String,
    ) {
    setScreenshotState(rememberScreenshotStates())
    val imageBitmap by remember {
        mutableStateOf<Bitmap?>(null)
    }
    var toast = remember{ mutableStateOf(false) }
    var isloading = remember {
        mutableStateOf(false)
    }
    var bitmapconvert = remember{ mutableStateOf(false) }
    var circlealert = remember{ mutableStateOf(false) }
    var hider = remember{ mutableStateOf(false) }
    val sharedHelper:SharedHelper=utils.sharedHelper
    // The stored theme string goes straight to parseColor, so it must be a colour string that
    // method accepts, such as "#RRGGBB". Otherwise an IllegalArgumentException is thrown during
    // composition.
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
    // This runs inside composition, and this flag keeps later recompositions from enqueueing the
    // request again.
    if(!imdown) {
        imdown = true
        val mNewsviewModel =
            ViewModelProvider(mainActivity).get(newviewmodel::class.java)
        try {
            // A null call throws here and is caught below, so no request is made and the spinner
            // stays.
            mNewsviewModel.Imageshow(categoryid)!!
                .enqueue(object : Callback<imagecatergories> {

                    override fun onResponse(
                        call: Call<imagecatergories>,
                        response: Response<imagecatergories>
                    ) {
                        try {
                            if (!response.isSuccessful) {
                                return
                            }
                            // The list is kept in shared imageshown rather than in local state.
                            // Setting isloading below is what triggers the recomposition that
                            // reads it.
                            imageshown = response.body()

                            // Only a result of "1" reveals the pager. Any other result clears the
                            // dialog but leaves the spinner showing.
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
                    // stays true, so the spinner stays and no retry is made while the process
                    // lives.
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
    // Rebuilt on every composition, not remembered, so it always mirrors the current imageshown.
    var urlWithAd=ArrayList<nativead_model>()
    var adduation=0
    if(imageshown!=null&&imageshown!!.data.isNotEmpty())
    {
        // Without a native ad id the list is plain; otherwise an ad is put in every "nativerow" images
        if((sharedHelper.getBoolean(mainActivity, subscriptionEnable)||sharedHelper.getString(mainActivity, adsType)!="1"||sharedHelper.getString(mainActivity, mutiplenativeadid).isNullOrEmpty())
            &&sharedHelper.getString(mainActivity, nativeadid).isNullOrEmpty())
        {
            // Plain list: each entry keeps its data index, so list position equals data index.
            for (i in 0 until imageshown!!.data.size) {
                val image_id = imageshown!!.data[i].image_id
                val image = imageshown!!.data[i].image
                val image_name = imageshown!!.data[i].image_name
                val item = nativead_model(image_id, image,image_name, i)
                urlWithAd.add(item)
            }
            // imageindex must be a decimal integer, or parseInt throws. Here it is used directly
            // as the page because no ads shift positions.
            adduation=Integer.parseInt(imageindex)
        }
        else{
            // nativerow must parse as a positive integer. Zero makes the modulo below throw
            // ArithmeticException.
            var row=mainActivity.getString(R.string.nativerow)
            for (i in 0 until imageshown!!.data.size) {
                // With nativerow 4 and 10 images the list is 0,1,2,3,ad,4,5,6,7,ad,8,9, for 12
                // entries. The i>0 test keeps an ad off the front, and no ad follows the last
                // image.
                if (i%(row.toInt())==0&&i>0){
                    // Ad slots carry "ad" in every field and index -1. Everything below tells ads
                    // from images by image_id == "ad".
                    var item= nativead_model("ad", "ad","ad",-1)
                    urlWithAd.add(item)
                    val item2 = nativead_model(
                        imageshown!!.data[i].image_id, imageshown!!.data[i].image,imageshown!!.data[i].image_name,i)
                    urlWithAd.add(item2)
                    // Counts each ad slot added. This loop reruns on every recomposition that
                    // rebuilds the list.
                    increment+=1
                }
                else {
                    val image_id = imageshown!!.data[i].image_id
                    val image = imageshown!!.data[i].image
                    val image_name = imageshown!!.data[i].image_name
                    val item = nativead_model(image_id, image,image_name, i)
                    urlWithAd.add(item)
                }
            }
            // Maps the data index to its list position past the ads before it. With nativerow 4
            // and imageindex 5 the result is 6. This relies on nativead_model comparing equal by
            // its fields.
            adduation=urlWithAd.indexOf(nativead_model(imageshown!!.data[Integer.parseInt(imageindex)].image_id, imageshown!!.data[Integer.parseInt(imageindex)].image,imageshown!!.data[Integer.parseInt(imageindex)].image_name,Integer.parseInt(imageindex)))
        }
    }
    // initialPage is read only when the pager state is first created, so later values of adduation
    // do not move the pager.
    var pagerState = rememberPagerState(initialPage=adduation)
    // Derived so that readers recompose when the page changes, not on every scroll offset.
    val pageindex by remember {
        derivedStateOf { pagerState.currentPage }
    }
    var isIMAGE = remember {
        // True when the current image is already saved at folderpath(image_id). Index 0 is used
        // when pageindex is past the end. It is refreshed below on each composition.
        mutableStateOf(if(urlWithAd.isNotEmpty()) folderpath(urlWithAd[if(urlWithAd.size>pageindex)pageindex else 0].image_id.toString(), mainActivity).exists() else false)
    }
    var networkstatus = remember {
        // Checked once. Only the retry button checks again.
        mutableStateOf(checkForInternet(mainActivity))
    }
    val context = LocalContext.current as Activity
    val favviewmodel= ViewModelProvider(mainActivity).get(Favouriteviewmodel::class.java)
    var isloading2 = remember{ mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val exitApp = remember{ mutableStateOf(-1) }
    val simpleAlert = remember{mutableStateOf(false)}
    // Half-expanded is both skipped and refused, so the sheet is only hidden or fully shown.
    val sheetstatee =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded }
        )
    // Safety net: if the sheet still heads for half-expanded, hide it.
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
                        Icon(Icons.Default.KeyboardArrowLeft, "",
                            modifier = Modifier
                                .size(iconfortopbar.dp)
                                .align(Alignment.CenterStart)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // imshow is cleared on every exit path, here and in
                                    // BackHandler, before navigating back.
                                    imshow = false
                                    navigateBack(navController)
                                },
                            tint = Color.White)
                        Text(modifier=Modifier.align(Alignment.Center),text = valuechecker, color = Color.White, fontWeight = FontWeight.Bold, fontSize =
                        getNonScaledSp(fontsizefortoppar), fontFamily = FontFamily(Font(R.font.regular)))
                        // The info icon shows only on an image page. The bounds test covers
                        // pageindex running past a list rebuilt smaller.
                        if(urlWithAd.isNotEmpty()&&pageindex<urlWithAd.size&&urlWithAd[pageindex].image_id!="ad"){
                            Icon(painterResource(id = R.drawable.ic_baseline_info_24), contentDescription = "",
                                modifier = Modifier
                                    .size(iconfortopbar.dp)
                                    .padding(end = 5.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = {
                                            if (urlWithAd[pageindex].image_id!="ad") {
                                                coroutineScope.launch {
                                                    if (sheetstatee.isVisible) {
                                                        sheetstatee.hide()
                                                    } else {
                                                        sheetstatee.show()
                                                    }
                                                }
                                            }
                                        }
                                    ),
                                tint = Color.White
                            )
                        }
                    }
                }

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
                                fontSize = getNonScaledSp(default_fontSize),
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )
                            OutlinedButton(
                                onClick = {
                                    networkstatus.value = checkForInternet(mainActivity)
                                },
                                modifier = Modifier.align(Alignment.BottomCenter),
                                shape = RoundedCornerShape(20.dp),
                                border = BorderStroke(2.dp, fer)
                            ) {
                                Row {
                                    Icon(
                                        painter = painterResource(id = R.drawable.refresh),
                                        contentDescription = "",
                                        modifier = Modifier.padding(end = 4.dp),
                                        tint = fer
                                    )
                                    Text(
                                        text = mainActivity.resources.getString(R.string.feedbace_Retry),
                                        color = fer,
                                        fontSize = getNonScaledSp(default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Spinner until a response with result "1" arrives.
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
                        AlertDialog(mainActivity, circlealert)
                        // This first value is replaced below, on every composition, with the
                        // favourite state of the current page.
                        var icon = remember { mutableStateOf(favviewmodel.checkfavimage(
                            urlWithAd[if(urlWithAd.isNotEmpty()&&urlWithAd.size < Integer.parseInt(imageindex)) 0 else Integer.parseInt(imageindex)].image_id
                        )) }
                        var imageBitmapshare =
                            remember { mutableStateOf<Bitmap?>(imageBitmap) }
                        GifImage(loadinDialogAdsaved, mainActivity)
                        if (urlWithAd.isNotEmpty()) {
                            // Recomputed on every composition, so the download and favourite icons
                            // follow swipes and saves. Each pass costs a file check and a
                            // favourites query.
                            isIMAGE.value = folderpath(
                                (urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id).toString(), mainActivity
                            ).exists()
                            icon.value = favviewmodel.checkfavimage(
                                urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id
                            )
                        }
                        val ifimageshow by remember {
                            derivedStateOf {
                                // True only on a real image page. It drives the padding animation,
                                // the action row and the bottom ad slot.
                                urlWithAd.isNotEmpty() && urlWithAd.size > pageindex && urlWithAd[pageindex].image_id != "ad"
                            }
                        }
                        // Runs on each page change. Landing on an ad page while an ad is held
                        // drops that ad and sets the loader to Loading. In the FirstTime state the
                        // loader is set to Stop instead.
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
                        // Image pages get 30 dp top and 20 dp side padding, and ad pages get none.
                        // Both change over 700 ms, linearly.
                        val a by animateDpAsState(
                            targetValue = if (ifimageshow) 30.dp else 0.dp,
                            animationSpec = tween(durationMillis = 700, easing = LinearEasing)
                        )
                        val b by animateDpAsState(
                            targetValue = if (ifimageshow) 20.dp else 0.dp,
                            animationSpec = tween(durationMillis = 700, easing = LinearEasing)
                        )
                        QuoteImagePager(
                            {
                                if (urlWithAd[it].image_id != "ad") {
                                    Card(
                                        modifier = Modifier
                                            .padding(5.dp)
                                            .fillMaxSize(),
                                        shape = RoundedCornerShape(10.dp)
                                    ) {
                                        GlideImage(
                                            model = urlWithAd[it].image,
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
                                        // The background layer fades in over the ad slot only
                                        // while the loader is in the Loading state.
                                        AnimatedVisibility(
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
                                    start = b,
                                    top = a,
                                    end = b
                                )
                                .fillMaxWidth(),
                            ifimageshow,
                            {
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
                                                if (!isIMAGE.value) R.drawable.download else R.drawable.check
                                                // The heart flips at once without querying the
                                                // favourites again. The toast is shown only when
                                                // adding.
                                                if (icon.value) {
                                                    OutlinedButton(
                                                        onClick = {
                                                            favviewmodel.deleteimage(urlWithAd[pageindex].image_id)
                                                            icon.value = false
                                                        },
                                                        modifier = Modifier.weight(0.9f),
                                                        enabled = urlWithAd.isNotEmpty() && urlWithAd.size > pageindex && urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id != "ad",
                                                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")))
                                                    ) {
                                                        Icon(Icons.Default.Favorite, contentDescription = "", tint = Color.Red)
                                                    }
                                                } else {
                                                    OutlinedButton(
                                                        onClick = {
                                                            favviewmodel.insertimages(favourite(0, urlWithAd[pageindex].image_id, urlWithAd[pageindex].image, System.currentTimeMillis()))
                                                            icon.value = true
                                                            toast.value = true
                                                        },
                                                        modifier = Modifier.weight(0.9f),
                                                        enabled = urlWithAd.isNotEmpty() && urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id != "ad",
                                                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")))
                                                    ) {
                                                        Icon(Icons.Default.Favorite, contentDescription = "", tint = Color.Gray)
                                                    }
                                                }
                                                Spacer(modifier = Modifier.padding(1.dp))
                                                OutlinedButton(
                                                    onClick = {
                                                        if (isIMAGE.value) {
                                                            simpleAlert.value = true
                                                        } else {
                                                            bitmapconvert.value = true
                                                            circlealert.value = true
                                                        }
                                                    },
                                                    modifier = Modifier.weight(1f),
                                                    enabled = urlWithAd.size > pageindex && urlWithAd[if (urlWithAd.size > pageindex) pageindex else 0].image_id != "ad",
                                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")))
                                                ) {
                                                    Icon(
                                                        painter = painterResource(id = if (!isIMAGE.value) R.drawable.download else R.drawable.check),
                                                        contentDescription = "",
                                                        tint = if (isDark) Color.White else Color.Black
                                                    )
                                                }
                                                Spacer(modifier = Modifier.padding(1.dp))
                                                // Sharing sets bitmapconvert together with hider,
                                                // not circlealert, unlike the download button.
                                                OutlinedButton(
                                                    onClick = {
                                                        bitmapconvert.value = true
                                                        hider.value = true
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
                            if (ifimageshow) {
                                ImageQuotesScreenAds(mainActivity, Modifier)
                            }
                        }
                    }
                }
            }
    }

    // Back closes the innermost layer first: the custom share, then the info sheet, and only then
    // the screen.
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
    SimpleAlertDialog(mainActivity,simpleAlert)
    MainScreenimage(sheetstatee,navController,mainActivity)
    alerttoast(toast,mainActivity)
}
