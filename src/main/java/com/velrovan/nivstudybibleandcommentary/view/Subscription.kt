/*
 * Drives the paid-subscription screen and its purchase flow, using the Google Play Billing client,
 * Retrofit calls and file-level mutable state. subscription() starts getAvailableProducts, whose
 * Getproduct and getPrices fill the pr* price strings that SubScriptionScreen shows in three plan
 * cards below a feature pager. Buying goes through getSubscrption: when the server returns a
 * result other than "1", or the call fails, while buttonClick is "Sub Purchases", billingSetup
 * queries productId, makePurchase launches the store flow, and purchasesUpdatedListener hands each
 * result to completePurchase. completePurchase writes expiry keys through sharedHelper and reports
 * the order with createSubscrption. The billing client, product details, last purchase, clickCard
 * and productId are shared file-level values, so each must be set before the functions that read
 * them run.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.draw.drawWithContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.common.collect.ImmutableList
import com.velrovan.nivstudybibleandcommentary.MainActivity
import com.velrovan.nivstudybibleandcommentary.nonScaledSp
import com.velrovan.nivstudybibleandcommentary.model.Loginpage
import com.velrovan.nivstudybibleandcommentary.model.createSub
import com.velrovan.nivstudybibleandcommentary.model.getSub
import com.velrovan.nivstudybibleandcommentary.model.getSubData
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.navigation.navigateBackToHomeScreen
import com.velrovan.nivstudybibleandcommentary.view.home.buttonClick
import com.velrovan.nivstudybibleandcommentary.view.home.loadinDialog
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.APPTHEME
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.GetDevice_UDID
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.KEY_ACCOUNT_LOGIN
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_ID
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_EMAIL
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_IMAGE
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_NAME
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.USER_PROFILE_TOKEN
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.activity
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.apiauthId
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.email
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.firstName
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.navControllerrs
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.screenBackHandler
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.sharedHelper
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size12
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size14
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size15
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size16
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size18
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size180
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size2
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size20
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size21
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size25
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size4
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.size5
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.subscriptionEnable
import com.velrovan.nivstudybibleandcommentary.view.utils.Companion.typeid
import com.velrovan.nivstudybibleandcommentary.viewModel.SingInViewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.SubscrptionViewModel
import com.velrovan.nivstudybibleandcommentary.R
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Sent unchanged as the duration argument to the server in createSubscrption; it stays the empty
 * string until something assigns it.
 */
var monthDuration = ""
/**
 * Passed as the profile image argument of signIn in loginApiCall.
 */
var profileImage = ""
/**
 * Latest store purchase. completePurchase assigns it before createSubscrption reads its
 * purchaseTime and orderId; reading it before any assignment throws
 * UninitializedPropertyAccessException.
 */
private lateinit var purchase: Purchase
/**
 * Display price strings filled by getPrices: pr1 for the three-month product, pr2 with its
 * struck-through pr2Strick and offer label pr2Offer for the six-month product, and pr3 with
 * pr3Stick and pr3Offer for the one-year product. All of them stay empty until a product query
 * succeeds.
 */
var pr1 = ""
var pr2 = ""
var pr2Offer = ""
var pr2Strick = ""
var pr3Stick = ""
var pr3Offer = ""
var pr3 = ""
/**
 * First product details returned by queryProduct; makePurchase reads them, so queryProduct must
 * have stored them first or the lateinit read throws.
 */
private lateinit var productDetails: ProductDetails
/**
 * One shared client. getAvailableProducts, billingSetup and restorePurchases each build a new one
 * and overwrite this reference, and the later query and launch calls use whichever client was
 * stored last.
 */
private var billingClient: BillingClient? = null
/**
 * Selects the branch in completePurchase: 0 adds three months, 1 adds twelve months, and any other
 * value records a purchase without an end date. restorePurchases sets it to 1.
 */
var clickCard = 0
/**
 * Store product id that getSubscrption passes to billingSetup when a purchase has to be started.
 */
var productId = ""
/**
 * Coroutine scope remembered by subscription(). It is assigned during composition, so it can only
 * be used after that composable has run.
 */
lateinit var scopeSub: CoroutineScope

/**
 * Entry composable. It starts the price query through getAvailableProducts and keeps a remembered
 * coroutine scope in scopeSub. Because the query call sits directly in the composable body, every
 * recomposition builds and connects a new billing client.
 */
@Composable
fun subscription(mainActivity: MainActivity) {
    getAvailableProducts(mainActivity)
    scopeSub = rememberCoroutineScope()
    val openAlertDialog = remember { mutableStateOf(false) }
}

/**
 * Full-screen paywall. The top part holds an auto-advancing feature pager with weight 1. The lower
 * part has weight 2 and scrolls; it holds three price cards, a reward-video button and a restore
 * link. Prices come from the file-level pr* strings, loading is shown through the passed
 * loadinDialog state, and adsShow is only set to true here so the caller can act on it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SubScriptionScreen(
    mainActivity: MainActivity,
    navController: NavHostController,
    loadinDialog: MutableState<Boolean>,
    adsShow: MutableState<Boolean>
) {
    // Prices not loaded yet
    if (pr3.isEmpty() && pr3Stick.isEmpty() && pr2.isEmpty() && pr2Strick.isEmpty() && pr1.isEmpty()) {
        // An empty dialog that cannot be dismissed. It is shown on any composition in which all
        // five checked price strings are still empty, and it blocks input until getPrices has
        // filled at least one of them.
        Dialog(
            onDismissRequest = {

            }
        ) {
        }
    }
    // Shows the same kind of blocking dialog while loadinDialog.value is true, so purchase and
    // restore calls that set this state lock the screen until they clear it.
    GifImageSub(loadinDialog)
    val state = rememberPagerState()
    // Keyed on Unit, so it runs once when the screen enters composition. It resets the pager to
    // the first page, then hands the pager state to SubScriptionScreenAutoScroll.
    LaunchedEffect(Unit) {
        state.scrollToPage(0)
        SubScriptionScreenAutoScroll(state)
    }
    // Six slides, one for each pager page. The list size must match count = 6 in HorizontalPager
    // and the 0..5 dot loop, or autoSlideText[page] goes out of range. The list is rebuilt on
    // every recomposition because stringResource is read inside composition.
    val autoSlideText = ArrayList<SubscriptionModel>()
    autoSlideText.add(
        SubscriptionModel(
            title = stringResource(id = R.string.works_offline),
            subTittle = stringResource(id = R.string.Read_offline_even)
        )
    )
    autoSlideText.add(
        SubscriptionModel(
            title = stringResource(id = R.string.audio_bible),
            subTittle = stringResource(id = R.string.listen_the_bible_with_good_quality_audio)
        )
    )
    autoSlideText.add(
        SubscriptionModel(
            title = stringResource(id = R.string.reading_plan),
            subTittle = stringResource(id = R.string.best_custmized_reading_plan)
        )
    )
    autoSlideText.add(
        SubscriptionModel(
            title = stringResource(id = R.string.Bible_Quiz),
            subTittle = stringResource(id = R.string.Sharpen_your_biblical_knowledge_by_playing)
        )
    )
    autoSlideText.add(
        SubscriptionModel(
            title = stringResource(id = R.string.Bible_Quotes),
            subTittle = stringResource(id = R.string.Get_category_wise_Bible_Quotes_to_shape)
        )
    )
    autoSlideText.add(
        SubscriptionModel(
            title = stringResource(id = R.string.Bible_Dictionary),
            subTittle = stringResource(id = R.string.Learn_new_biblical_words_everyday_with)
        )
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier
                .weight(1f)
                .fillMaxSize()
                .background(Color(android.graphics.Color.parseColor("#4B7E4B")))
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Every page shows the same ad-free icon, with the title and subtitle found at
                // that page's index in autoSlideText.
                HorizontalPager(
                    count = 6,
                    state = state
                ) { page ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(android.graphics.Color.parseColor("#4B7E4B"))),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.SpaceEvenly
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_adfree),
                            modifier = Modifier.size(70.dp),
                            contentDescription = ""
                        )
                        Text(
                            text = autoSlideText[page].title,
                            fontWeight = FontWeight.Bold,
                            fontSize = size21.nonScaledSp,
                            color = Color.White
                        )
                        Text(
                            text = autoSlideText[page].subTittle,
                            fontSize = size16.nonScaledSp,
                            color = Color.White,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Page indicator with six dots. The dot whose index equals state.currentPage is
                // tinted blue and the rest light grey; for example, on page 2 the third dot is
                // blue.
                Row(
                    modifier = Modifier
                        .background(Color(android.graphics.Color.parseColor("#4B7E4B")))
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The range must stay in step with the pager count, so that each page has
                    // exactly one dot.
                    for (i in 0..5) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_baseline_circle_24),
                            contentDescription = "",
                            modifier = Modifier
                                .size(size15.dp)
                                .padding(end = 7.dp),
                            colorFilter = ColorFilter.tint(color = if (state.currentPage == i) Color.Blue else Color.LightGray)
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp, end = 10.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Close control, drawn with the closecircle drawable rotated by 45 degrees.
                    Image(
                        painter = painterResource(id = R.drawable.closecircle),
                        contentDescription = "Subscription Icon",
                        modifier = Modifier
                            .rotate(45f)
                            .size(size25.dp)
                            .clickable {
                                // Tapping goes to the menu route only when APPTHEME is 2 and
                                // screenBackHandler is "Menu"; every other combination returns to
                                // the home screen.
                                if (APPTHEME == 2) {
                                    if (screenBackHandler == "Menu") {
                                        navController.navigate(Screen.menu.route)
                                    } else {
                                        navigateBackToHomeScreen(navController)
                                    }
                                } else {
                                    navigateBackToHomeScreen(navController)
                                }
                            }
                    )
                }
            }
        }
        // With weights 1 and 2 in the parent Column, this area gets twice the height of the pager.
        // verticalScroll lets the cards and links scroll on short screens.
        Column(
            Modifier
                .weight(2f)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color(android.graphics.Color.parseColor("#1A0B58"))),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(
                text = stringResource(id = R.string.get_this_ad_free_bible_to_enjoy),
                fontSize =  size18.nonScaledSp,
                color = Color.White,
                textAlign = TextAlign.Center
            )
            // Three plan cards of equal width, each with weight 1. The outer cards pad size5 on
            // the screen edge and size2 toward the middle card, and the middle card pads size4 on
            // all sides.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Card(
                    shape = RoundedCornerShape(10.dp),
                    modifier = Modifier
                        .height(size180.dp)
                        .padding(
                            start = size5.dp,
                            top = size4.dp,
                            end = size2.dp,
                            bottom = size4.dp
                        )
                        .weight(1f),

                    ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 8.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.plan_one),
                            fontSize = size14.nonScaledSp,
                            color = Color.White,
                            modifier = Modifier
                                .height(29.dp)
                                .fillMaxWidth()
                                .background(Color(android.graphics.Color.parseColor("#906E49"))),
                            textAlign = TextAlign.Center
                        )
                        // An empty Text keeps a blank row where the other two cards show a
                        // struck-through price, so the three columns line up.
                        Text(text = "")
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = pr1,
                            fontSize = size18.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        // Empty offer line, kept for the same row alignment as the other cards'
                        // offer text.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = "",
                            fontSize = size12.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Green,
                            textAlign = TextAlign.Center
                        )

                        // ThreeMonthPurchaseClick is called during composition and its return
                        // value becomes the click handler, so it receives mainActivity and
                        // loadinDialog again on every recomposition.
                        Button(
                            onClick = ThreeMonthPurchaseClick(mainActivity, loadinDialog),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Yellow
                            )
                        ) {

                        }
                    }
                }
                Card(
                    shape = RoundedCornerShape(10.dp),
                    modifier = Modifier
                        .height(size180.dp)
                        .padding(size4.dp)
                        .weight(1f),

                    ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 8.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.plan_two),
                            fontSize = size14.nonScaledSp,
                            color = Color.White,
                            modifier = Modifier
                                .height(29.dp)
                                .fillMaxWidth()
                                .background(Color(android.graphics.Color.parseColor("#906E49"))),
                            textAlign = TextAlign.Center,
                        )
                        // pr2Strick is the inflated reference price that getPrices computes from
                        // the six-month price.
                        Text(
                            text = pr2Strick,
                            fontSize = 16.nonScaledSp,
                            color = Color.Gray,
                            textAlign = TextAlign.Center,

                            // Strike-through of the original price
                            modifier = Modifier.drawWithContent {
                                drawContent()
                                drawLine(
                                    color = Color.Gray,
                                    strokeWidth = 3f,
                                    start = Offset(0f, this.size.height / 2),
                                    end = Offset(this.size.width, this.size.height / 2)
                                )
                            }
                        )
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = pr2,
                            fontSize = size18.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        // pr2Offer holds the save_50 string that getPrices assigns.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = pr2Offer,
                            fontSize = size12.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Green,
                            textAlign = TextAlign.Center
                        )

                        // As with the first card, SixMonthPurchaseClick runs at composition and
                        // returns the handler.
                        Button(
                            onClick = SixMonthPurchaseClick(mainActivity, loadinDialog),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Yellow,
                            )
                        ) {

                        }
                    }
                }
                Card(
                    shape = RoundedCornerShape(10.dp),
                    modifier = Modifier
                        .weight(1f)
                        .height(size180.dp)
                        .padding(
                            start = size2.dp,
                            top = size4.dp,
                            end = size5.dp,
                            bottom = size4.dp
                        ),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 8.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The title comes from the life_time string. The prices below are the ones
                        // getPrices fills for the product_one_year id.
                        Text(
                            text = stringResource(id = R.string.life_time),
                            fontSize = size14.nonScaledSp,
                            color = Color.White,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(29.dp)
                                .background(Color(android.graphics.Color.parseColor("#906E49"))),
                            textAlign = TextAlign.Center
                        )
                        Text(
                            // Strike-through of the original price
                            modifier = Modifier.drawWithContent {
                                drawContent()
                                drawLine(
                                    color = Color.Gray,
                                    strokeWidth = 3f,
                                    start = Offset(0f, this.size.height / 2),
                                    end = Offset(this.size.width, this.size.height / 2)
                                )
                            },
                            text = pr3Stick,
                            fontSize = 16.nonScaledSp,
                            color = Color.Gray,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = pr3,
                            fontSize = size18.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )

                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = pr3Offer,
                            fontSize = size12.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Green,
                            textAlign = TextAlign.Center
                        )

                        // OneYearPurchaseClick likewise runs at composition and returns the
                        // handler.
                        Button(
                            onClick = OneYearPurchaseClick(mainActivity, loadinDialog),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Yellow,
                            )
                        ) {

                        }
                    }
                }
            }
            Text(
                text = stringResource(id = R.string.you_can_watch_a_short_reward_video),
                fontSize = size18.nonScaledSp,
                color = Color.White,
                textAlign = TextAlign.Center
            )
            // Only sets adsShow to true; showing the reward video is left to whatever observes
            // that state.
            Button(
                onClick = {
                    adsShow.value = true
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(android.graphics.Color.parseColor("#57B755"))
                )
            ) {
            }
            Text(
                text = stringResource(id = R.string.restore_purchases),
                fontSize = size20.nonScaledSp,
                color = Color(android.graphics.Color.parseColor("#2FAFC7")),
                textAlign = TextAlign.Center,
                modifier = Modifier.clickable {
                    // Set first because getSubscrption and CompletedPurchaeg branch on
                    // buttonClick. With this value, finding no subscription shows a toast instead
                    // of starting the store flow.
                    buttonClick = "Restore Purchases"
                    // Despite its name, this holds the stored user id. The restore call needs a
                    // logged-in user, so when the id is null or empty the tap does nothing.
                    val subscrptionBoolean = sharedHelper.getString(mainActivity, USER_ID)
                    if (subscrptionBoolean != null) {
                        if (subscrptionBoolean.isNotEmpty()) {
                            // With a connection, getSubscrption runs with "Loading": it shows the
                            // loader, saves any subscription found and returns home. Without a
                            // connection, only the no-internet toast appears.
                            if (checkForInternet(mainActivity)) {
                                getSubscrption(mainActivity, "Loading")
                            } else {
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.no_internet_desc)
                                )
                            }
                        }
                    }
                }

            )
            Text(
                text = stringResource(id = R.string.if_you_have_reinstalled_the_application_on_your),
                fontSize = size14.nonScaledSp,
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = 6.dp, end = 6.dp)
            )
        }
    }
}

/****
 *   PRODUCT SUBSCRPTION BILLING CLIENT FUNCTIONS SATRT
 */

fun billingSetup(activity: MainActivity, productId: String) {

    // A new client replaces any earlier one. purchasesUpdatedListener receives the result of the
    // purchase flow that makePurchase later launches on it.
    billingClient = BillingClient.newBuilder(activity)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()
    // The connection is asynchronous. Only an OK setup result continues to queryProduct; a
    // disconnect or a failed setup ends the purchase attempt without any message.
    billingClient!!.startConnection(object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
        }
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                queryProduct(productId, activity)
            }
        }
    })
}


/**
 * Receives the outcome of each billing flow launched on a client built with it. An OK result with
 * a non-null list passes every purchase to completePurchase; a cancel or any other response code
 * is only logged.
 */
private val purchasesUpdatedListener =
    PurchasesUpdatedListener { billingResult, mutableList ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && mutableList != null) {
            for (purchase in mutableList) {
                completePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i("TAG", "onPurchasesUpdated: Purchase Canceled")
        } else {
            Log.i("TAG", "onPurchasesUpdated: Error")
        }
    }


/**
 * Queries one subscription product by id. The callback checks only whether the list is empty, not
 * the billing result.
 */
private fun queryProduct(productId: String, actvitys: MainActivity) {
    val queryProductDetailsParams =
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

    billingClient!!.queryProductDetailsAsync(
        queryProductDetailsParams
    ) { billingResult,
        productDetailsList ->

        when {
            productDetailsList.isNotEmpty() -> {
                // The first returned details go into the shared productDetails before makePurchase
                // reads them; an empty list is only logged and no flow starts.
                productDetails = productDetailsList[0]
                makePurchase(actvitys)
                actvitys.runOnUiThread {
                }
            }
            else -> {
                Log.i("TAG", "onProductDetailsResponse: No products")
            }
        }
    }
}

/****
 *   PRODUCT SUBSCRPTION FUNCTIONS END HERE
 */


fun makePurchase(activity: MainActivity) {
    // The store purchase screen opens after a 5000 ms delay posted to the main looper, and the
    // loading dialog is cleared when the delayed block runs.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
        // Inside the delayed block, productDetails must be set and carry at least one subscription
        // offer; otherwise the lateinit read, the !! or [0] throws there.
        loadinDialog.value = false
        // The first subscription offer of the product is purchased
        val offerToken = productDetails.subscriptionOfferDetails!![0].offerToken
        // A single product with the chosen offer token forms the flow parameters.
        val productDetailsParamsList = ImmutableList.of(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // Launch the billing flow
        val billingResult = activity.let {
            // Uses whichever client is in billingClient when the delay ends. The result of the
            // launch only reports whether the screen opened; the purchase itself arrives in
            // purchasesUpdatedListener.
            billingClient!!.launchBillingFlow(
                it,
                billingFlowParams
            )
        }
    }, 5000)
}

/**
 * Handles one purchase from purchasesUpdatedListener. It enables the subscription flag and reports
 * the order, then writes the purchase time, the valid-until time, the rewarded-ads value 2 and a
 * summary string chosen by clickCard, and returns home. It reads activity from utils, which must
 * be non-null.
 */
fun completePurchase(item: Purchase) {
    // Stored in the shared field before createSubscrption runs, because that function reads
    // purchaseTime and orderId from this field rather than from a parameter.
    purchase = item
    // Only the PURCHASED state has any effect, so a pending purchase passes through without saving
    // anything.
    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
        sharedHelper.putBoolean(activity!!, subscriptionEnable, true)
        createSubscrption(activity!!)
        if (clickCard == 0) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = purchase.purchaseTime
            sharedHelper.putLong(
                activity!!,
                "subcribtion_purchage_time",
                cal.timeInMillis
            )
            // Calendar is lenient by default, so an overflowing month rolls over. For a purchase
            // in month index 10, 10 + 3 = 13 becomes month index 1 of the next year. A
            // day-of-month past the end of the target month moves further forward.
            cal.set(
                Calendar.MONTH,
                cal.get(Calendar.MONTH) + 3
            )
            // The rewarded-ads key gets the value 2 in every purchase branch and in
            // CompletedPurchaeg.
            sharedHelper.putInt(
                activity!!,
                "subcribtion_rewared_ads_enable",
                2
            )
            sharedHelper.putLong(
                activity!!,
                "subcribtion_valid",
                cal.timeInMillis
            )
            sharedHelper.putString(
                activity!!,
                "subcribtion_date",
                activity!!.resources.getString(R.string.you_have_subscribed_three_month_subscription)
            )
            // navControllerrs may be null; in that case the data is saved but no navigation
            // happens.
            navControllerrs?.let { navigateBackToHomeScreen(it) }
        } else if (clickCard == 1) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = purchase.purchaseTime
            sharedHelper.putLong(
                activity!!,
                "subcribtion_purchage_time",
                cal.timeInMillis
            )
            // The same rollover with 12 months: month index 5 + 12 = 17 becomes month index 5 of
            // the next year, exactly one year later.
            cal.set(
                Calendar.MONTH,
                cal.get(Calendar.MONTH) + 12
            )
            sharedHelper.putInt(
                activity!!,
                "subcribtion_rewared_ads_enable",
                2
            )
            sharedHelper.putLong(
                activity!!,
                "subcribtion_valid",
                cal.timeInMillis
            )
            sharedHelper.putString(
                activity!!,
                "subcribtion_date",
                activity!!.resources.getString(R.string.you_have_subscribed_one_year_subscription)
            )
            navControllerrs?.let { navigateBackToHomeScreen(it) }
        } else {
            // Used for any clickCard other than 0 or 1. subcribtion_valid is stored as 0, the same
            // value CompletedPurchaeg writes for durationtype "5", and the summary uses the
            // life-time string.
            val cal = Calendar.getInstance()
            cal.timeInMillis = purchase.purchaseTime
            sharedHelper.putLong(
                activity!!,
                "subcribtion_purchage_time",
                cal.timeInMillis
            )
            sharedHelper.putLong(
                activity!!,
                "subcribtion_valid",
                0
            )
            sharedHelper.putInt(
                activity!!,
                "subcribtion_rewared_ads_enable",
                2
            )
            sharedHelper.putString(
                activity!!,
                "subcribtion_date",
                activity!!.resources.getString(R.string.you_have_subscribed_life_time_subscription)
            )
            navControllerrs?.let { navigateBackToHomeScreen(it) }
        }
    }
}

/**
 * Connects a new client and asks the store for the subscription purchases it currently reports for
 * this account. On an OK, non-empty result the only effect is clickCard set to 1, so a later
 * completePurchase takes the twelve-month branch.
 */
fun restorePurchases(
    activity: MainActivity,
    navController: NavHostController,
) {
    // Replaces the shared billingClient. The empty listener on this client ignores purchase
    // updates.
    billingClient =
        BillingClient.newBuilder(activity).enablePendingPurchases().setListener { _, _ -> }
            .build()

    billingClient!!.startConnection(object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
        }
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                billingClient!!.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { billingResult, mutableList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (mutableList.isNotEmpty()) {
                            for (purchase in mutableList) {
                                clickCard = 1
                            }
                        }
                    }
                }
            }
        }
    })
}

/**
 * Copies the first purchase of a query result into the shared purchase field; an empty result
 * leaves the field unchanged.
 */
private val purchasesListener =
    PurchasesResponseListener { billingResult, purchases ->
        if (purchases.isNotEmpty()) {
            try {
                purchase = purchases.first()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

/**
 * Blocking loader. While the state is true, an empty Dialog stays in composition and its empty
 * onDismissRequest ignores back presses and outside taps, so only setting the state to false
 * closes it.
 */
@Composable
fun GifImageSub(loadinDialog: MutableState<Boolean>) {
    if (loadinDialog.value) {
        Dialog(
            onDismissRequest = {

            }
        ) {
        }
    }
}


/**
 *         login API Calling Start
 */
fun loginApiCall(activity: MainActivity) {
    // This sets the loadinDialog imported from view.home, not a parameter. It is cleared by
    // onFailure, by the "Login Page" branch, by getSubscrption, or by makePurchase further down
    // the chain.
    loadinDialog.value = true
    // ViewModelProvider(activity) returns the activity-scoped instance, so repeated calls share
    // one SingInViewModel.
    val singInViewModel = ViewModelProvider(activity).get(SingInViewModel::class.java)
    try {
        // The device id falls back to "". The !! means a null Call from signIn throws
        // NullPointerException, which the outer catch only prints.
        singInViewModel.signIn(
            typeid, firstName,
            GetDevice_UDID(activity) ?: "", email, "", apiauthId,
            profileImage
        )!!.enqueue(object : Callback<Loginpage> {
            override fun onResponse(
                call: Call<Loginpage>,
                response: Response<Loginpage>
            ) {
                try {
                    // A non-2xx response returns here without touching stored data.
                    if (!response.isSuccessful) return
                    val loginData = response.body()!!
                    // Result 1 means success. The returned user id, image, email, token and name
                    // are saved under their utils keys before the subscription check, because
                    // getSubscrption reads USER_ID.
                    if (loginData.result == 1) {
                        sharedHelper.putString(activity, KEY_ACCOUNT_LOGIN, loginType)
                        sharedHelper.putString(activity, USER_ID, loginData.data.user_id)
                        sharedHelper.putString(activity, USER_PROFILE_IMAGE, loginData.data.profile_image_url)
                        sharedHelper.putString(activity, USER_PROFILE_EMAIL, loginData.data.email)
                        sharedHelper.putString(activity, USER_PROFILE_TOKEN, loginData.data.token)
                        sharedHelper.putString(activity, USER_PROFILE_NAME, loginData.data.name)
                        // buttonClick decides how the follow-up check reports progress. "Sub
                        // Purchases" and "Login Page" call it with "NoLoading", and "Login Page"
                        // clears the loader first. Any other value uses "Loading", which shows the
                        // loader and returns home on success.
                        when(buttonClick) {
                            "Sub Purchases" -> {
                                getSubscrption(activity,"NoLoading")
                            }
                            "Login Page" -> {
                                loadinDialog.value = false
                                getSubscrption(activity,"NoLoading")
                            }
                            else -> {
                                getSubscrption(activity,"Loading")
                            }
                        }

                    } else {
                        // Any other result shows the server's error text and leaves the stored
                        // login data unchanged.
                        utils.ToastMessage(activity, loginData.error)
                    }
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Network failure: the generic error toast is shown and the loader is cleared.
            override fun onFailure(call: Call<Loginpage>, t: Throwable) {
                try {
                    utils.ToastMessage(activity, activity.resources.getString(R.string.something_went_wrong))
                    loadinDialog.value = false
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
    } catch (e: SocketException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 *         login API Calling End
 */

/**
 *         getSubscrption API Calling Start
 */
fun getSubscrption(activity: MainActivity, subTittle: String) {
    // Only "Loading" turns the loader on; "NoLoading" callers manage it themselves. The same flag
    // later decides whether errors are toasted and whether success returns home.
    if (subTittle == "Loading") {
        loadinDialog.value = true
    }
    val mSubscrptionViewModel =
        ViewModelProvider(activity).get(SubscrptionViewModel::class.java)
    try {
        // USER_ID must already be stored. If it is null, !! throws before the call is made and the
        // outer catch only prints it.
        mSubscrptionViewModel.getSubscription(
            sharedHelper.getString(activity, USER_ID)!!
        )!!.enqueue(object : Callback<getSub> {
            override fun onResponse(
                call: Call<getSub>,
                response: Response<getSub>
            ) {
                try {
                    // An unsuccessful HTTP status only hides the loader.
                    if (!response.isSuccessful) {
                        loadinDialog.value = false
                        return
                    } else {
                        // A null body does nothing, so the loader stays as it was.
                        val sub = response.body()
                        sub?.let {
                            // Result "1" means the server has a subscription for this user, and
                            // CompletedPurchaeg saves it locally. Any other result means none was
                            // found.
                            if (it.result == "1") {
                                CompletedPurchaeg(it.data, subTittle, activity)
                            } else {
                                // Only during a purchase does a missing subscription start the
                                // store flow, using the shared productId.
                                if (buttonClick == "Sub Purchases") {
                                    billingSetup(activity, productId)
                                }
                                if (subTittle == "Loading") {
                                    utils.ToastMessage(activity, it.error)
                                    loadinDialog.value = false
                                }
                            }
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A network failure is handled like a missing subscription: the loader is hidden and,
            // during a purchase, the store flow is still started.
            override fun onFailure(call: Call<getSub>, t: Throwable) {
                try {
                    loadinDialog.value = false
                    if (buttonClick == "Sub Purchases") {
                        billingSetup(activity, productId)
                    }
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
    } catch (e: SocketException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Copies a server-side subscription record into local preferences: start and end times parsed with
 * toLong, the rewarded-ads value 2, the enabled flag, and a summary string chosen by durationtype.
 * A non-numeric time throws NumberFormatException, which the onResponse catch in getSubscrption
 * prints, and keys written before it stay in place.
 */
fun CompletedPurchaeg(purchase: getSubData, subTittle: String, activity: MainActivity) {
    sharedHelper.putLong(
        activity,
        "subcribtion_purchage_time",
        purchase.startdate.toLong()
    )
    sharedHelper.putInt(
        activity,
        "subcribtion_rewared_ads_enable",
        2
    )
    // durationtype "5" stores 0 instead of an end date, the value completePurchase uses for its
    // branch without an end date. Any other type saves the parsed end date; for example, enddate
    // "12345" is saved as 12345.
    if(purchase.durationtype!="5") {
        sharedHelper.putLong(
            activity,
            "subcribtion_valid",
            purchase.enddate.toLong()
        )
    }else {
        sharedHelper.putLong(
            activity,
            "subcribtion_valid",
            0
        )
    }
    sharedHelper.putBoolean(
        activity,
        subscriptionEnable,
        true
    )
    // Only "5", "4" and "2" set subcribtion_date; any other durationtype leaves the previously
    // stored summary untouched.
    when(purchase.durationtype) {
        "5"->{
            sharedHelper.putString(
                activity,
                "subcribtion_date",
                activity.resources.getString(R.string.you_have_subscribed_life_subscription)
            )
        }
        "4"->{
            sharedHelper.putString(
                activity,
                "subcribtion_date",
                activity.resources.getString(R.string.you_have_subscribed_one_year_subscription)
            )
        }
        "2"->{
            sharedHelper.putString(
                activity,
                "subcribtion_date",
                activity.resources.getString(R.string.you_have_subscribed_three_month_subscription)
            )
        }
    }
    // During a purchase attempt, the user is told the product is already owned and is sent home
    // instead of reaching the store flow.
    if(buttonClick == "Sub Purchases") {
        utils.ToastMessage(
            activity,
            "You have already purchase product."
        )
        navControllerrs?.let { navigateBackToHomeScreen(it) }
    }
    // For "Loading" callers the loader is hidden and the user returns home. If buttonClick is also
    // "Sub Purchases", navigateBackToHomeScreen runs twice.
    if(subTittle=="Loading") {
        loadinDialog.value = false
        navControllerrs?.let { navigateBackToHomeScreen(it) }
   }
}

/**
 *         getSubscrption API Calling End
 */
/**
 *         createSubscrption API Calling Start
 */
fun createSubscrption(activity: MainActivity) {
    // Reports a completed store purchase to the server. It reads the shared purchase, which must
    // be assigned and have a non-null orderId, and USER_ID, which must be stored. It sends the
    // purchase time as a string, the device id or "", the platform "android", the default locale's
    // country and the app name. No stored state is changed by the reply.
    val createSubscrption = ViewModelProvider(activity).get(SubscrptionViewModel::class.java)
    try {
        createSubscrption.createSubscription(
            productId,
            purchase.purchaseTime.toString(),
            purchase.orderId!!,
            GetDevice_UDID(activity) ?: "",
            "android",
            Locale.getDefault().country,
            activity.resources.getString(R.string.app_name),
            monthDuration,
            sharedHelper.getString(
                activity, USER_ID
            )!!,
            "com.velrovan.nivstudybibleandcommentary",
            "1.1.1"
        )!!.enqueue(object : Callback<createSub> {
            override fun onResponse(
                call: Call<createSub>,
                response: Response<createSub>
            ) {
                try {
                    // A non-success reply simply returns; the local subscription flags were
                    // already written by completePurchase.
                    if (!response.isSuccessful) {
                        return
                    }
                    val model = response.body()
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                } catch (e: SocketException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<createSub>, t: Throwable) {
            }
        })
    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
    } catch (e: SocketException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 *         createSubscrption API Calling End
 */

/**
 * AVALABLE PRODUCT PRICE GET AND SHOW START
 */
fun getAvailableProducts(activity: MainActivity) {
    // Builds a fresh client with purchasesUpdatedListener, so a purchase flow launched on it would
    // still reach completePurchase. On an OK connection it runs Getproduct to load the prices.
    billingClient = BillingClient.newBuilder(activity)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()
    billingClient!!.startConnection(object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {

        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Getproduct(activity)
            }
        }
    })
}

/**
 * Requests details for the three subscription ids, read from string resources, in one query. The
 * result goes to getPrices only on an OK response, so a failed query leaves every price string
 * empty.
 */
fun Getproduct(activity: MainActivity) {
    val threeMonthProduct = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(activity.resources.getString(R.string.product_three_month))
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    val sixMonthProduct = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(activity.resources.getString(R.string.product_six_month))
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    val yearProduct = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(activity.resources.getString(R.string.product_one_year))
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    val params = QueryProductDetailsParams.newBuilder()
        .setProductList(listOf(threeMonthProduct, sixMonthProduct, yearProduct))
        .build()
    billingClient!!.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            getPrices(productDetailsList, activity)
        }
    }
}



// Splits each formatted price into currency symbol and amount; the struck-through prices are derived from the discount
private fun getPrices(productDetailsList: List<ProductDetails>, activity: MainActivity) {

    // Matches each returned product to its id. The order of products does not matter, and a
    // product that is not returned leaves its strings empty.
    for (product in productDetailsList) {
        if (product.productId == activity.resources.getString(R.string.product_three_month)) {
            // The first character of the first pricing phase's formattedPrice is taken as the
            // currency symbol and the rest as the amount, joined by a space: "$4.99" becomes "$
            // 4.99". A null subscriptionOfferDetails reaches the !! and throws, and an empty offer
            // list throws at get(0).
            pr1 = product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString().substring(
                0,
                1
            ) + " " + product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[
                0
            ]?.formattedPrice.toString().substring(1)

        } else if (product.productId == activity.resources.getString(R.string.product_six_month)) {
            val ogPrice: String =
                product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString().substring(
                    1
                )
            // Only the whole-number part before the first dot is used, so "4.99" gives "4". That
            // part must parse with toInt; an amount with a thousands separator or a comma decimal,
            // such as "4,99", throws NumberFormatException.
            val split = ogPrice.split(".")
            val discount = 0.3f
            pr2Offer = activity.resources.getString(R.string.save_50)
            // The reference price is the whole part divided by (1 - 0.3) and rounded: 4 / 0.7 =
            // 5.71, shown as 6, so the real price reads as 30% below it. The pr2Offer text comes
            // from the save_50 string and is not computed from this number.
            val prStrick = (split[0].toInt() / (1 - discount)).roundToInt()
            val currency = product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[
                0
            ]?.formattedPrice.toString().substring(
                0,
                1
            )
            // For the example above, pr2Strick becomes "$ 6".
            pr2Strick = currency + " " + prStrick

            // pr2 keeps the full amount including decimals, for example "$ 4.99".
            pr2 = currency + " " + product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[
                0
            ]?.formattedPrice.toString().substring(1)


        } else if (product.productId == activity.resources.getString(R.string.product_one_year)) {
            val ogPrice: String =
                product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString().substring(
                    1
                )
            val split = ogPrice.split(".")
            val discount = 0.6f

            pr3Offer = activity.resources.getString(R.string.save_100)
            // The same derivation with 0.6: a whole part of 10 gives 10 / 0.4 = 25, so pr3Stick
            // shows "$ 25" above a pr3 of, for example, "$ 10.99".
            val totalPrice = (split[0].toInt() / (1 - discount)).roundToInt()
            val currency = product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[
                0
            ]?.formattedPrice.toString().substring(
                0,
                1
            )
            pr3Stick = currency + " " + totalPrice

            pr3 = currency + " " + product.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[
                0
            ]?.formattedPrice.toString().substring(1)

        }


    }
}
