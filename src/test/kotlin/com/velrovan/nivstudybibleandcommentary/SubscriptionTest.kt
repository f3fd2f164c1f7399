/*
 * Tests the subscription screen against the com.android.billingclient.api classes and StubServer.
 * Those billing classes record each launched purchase flow in BillingClient.launchedFlows, report
 * no owned purchases, and never complete a flow themselves. The helpers chain together: logIn
 * makes a server account and stores its id, openSubscription launches the app if needed and opens
 * the screen from the menu, and buy does both, taps a plan and lets the flow start. complete then
 * hands a purchase to the latest flow's listener. Assertions read the shared preferences, the
 * NavController's current route and the server's subscription record.
 */
package com.velrovan.nivstudybibleandcommentary

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.navigation.Screen
import com.velrovan.nivstudybibleandcommentary.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = App(rule)
    private val context = app.context
    private val prefs = utils.sharedHelper

    @Before
    fun setUp() = app.online(true)

    @After
    fun tearDown() = app.close()

    /** Starts the app, waits for the startup chain and opens "Subscription" from the module menu. */
    private fun openSubscription() {
        // The activity is reused once it runs, so later calls in a test reopen the screen in the
        // same activity. If logIn runs first, the user id is already stored at launch.
        if (app.scenarios.isEmpty()) app.launch()
        rule.onNodeWithText("Menu").performClick()
        rule.onNodeWithText("Subscription").performClick()
        rule.waitForIdle()
    }

    /**
     * Each !! fails the test if the NavController, its destination or its route is missing.
     */
    private val route get() = utils.navControllerrs!!.currentDestination!!.route!!
    /**
     * Matches a clickable node that has a sibling showing the plan's name, so the label itself
     * does not need to be clickable.
     */
    private fun plan(name: String) = rule.onNode(hasClickAction() and hasAnySibling(hasText(name)))

    /** A new account on the stub server (social sign-in creates it), logged in. */
    private fun logIn(): String {
        // nanoTime makes the email and OAuth id unique. Each call therefore creates a new account
        // on a server that lives for the whole JVM.
        val n = System.nanoTime()
        // execute() runs the call on the test thread, and the !! fails the test if the server
        // returns no body.
        val id = Api.olybible!!.signinApi(2, "Buyer", "device", "buyer$n@example.com", "", "oauth-$n", "").execute().body()!!.data.user_id
        prefs.putString(context, utils.USER_ID, id)
        return id
    }

    /** Opens the screen logged in, taps the plan and lets the billing flow start (5 s later). */
    private fun buy(name: String) {
        logIn()
        openSubscription()
        plan(name).performClick()
        // Advancing the main looper's clock by 5 s runs the delayed billing launch without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    /**
     * Reports OK with a single purchase of the given state and time to the listener stored with
     * the newest launched flow. The order id is built from the time.
     */
    private fun complete(state: Int, time: Long) = BillingClient.launchedFlows.last().second!!
        .onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(Purchase(state, time, "GPA.$time")))

    @Test
    fun theScreenShowsThePagerAndThePlansWithPricesFromBilling() {
        openSubscription()
        rule.onNodeWithText("Works offline").assertIsDisplayed()
        // each plan's currency and amount; struck prices 30 % and 60 % off
        listOf("$ 1.99", "€ 6.99", "€ 9", "Save 50%", "£ 12.99", "£ 30", "Save 100%")
            .forEach { rule.onNodeWithText(it).assertIsDisplayed() }
    }

    @Test
    fun thePagerScrollsByItselfAndWraps() {
        openSubscription()
        // With autoAdvance off, the pager moves only when advanceTimeUntil advances the clock.
        // Each title must appear within 3000 ms of clock time or the call throws, and the last
        // title, the first page, shows the wrap.
        rule.mainClock.autoAdvance = false
        // each page follows within 3 s, the last one wraps to the first
        listOf("Audio Bible", "Reading plan", "Bible Quiz", "Bible Quotes", "Bible Dictionary", "Works offline").forEach { title ->
            rule.mainClock.advanceTimeUntil(3_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun buyingWhileLoggedOutOpensTheLoginScreenFirst() {
        openSubscription()
        // The flow count is taken before the tap. An unchanged count shows that no billing flow
        // was launched while logged out.
        val flows = BillingClient.launchedFlows.size
        plan("3 Months").performClick()
        rule.waitForIdle()
        assertEquals(Screen.loginscreen.route, route)
        assertEquals(flows, BillingClient.launchedFlows.size)
    }

    @Test
    fun buyingWhileLoggedInLaunchesBillingOfThatPlanAndUnpaidLeavesTheAds() {
        buy("6 Months")
        // first holds the product id of the flow. Because the flow never answers, ads stay on and
        // the route stays on the subscription screen.
        assertEquals("six_month_plan", BillingClient.launchedFlows.last().first)
        assertFalse(prefs.getBoolean(context, utils.subscriptionEnable))
        assertEquals(Screen.subscription.route, route)
    }

    @Test
    fun aCompletedPurchaseIsRecordedOnTheServerStoresItsValidityAndTurnsAdFreeOn() {
        buy("3 Months")
        val user = prefs.getString(context, utils.USER_ID)
        // One time value is used both for the purchase and for the expected validity.
        val time = System.currentTimeMillis()
        // a pending purchase unlocks nothing
        complete(Purchase.PurchaseState.PENDING, time)
        assertFalse(prefs.getBoolean(context, utils.subscriptionEnable))
        complete(Purchase.PurchaseState.PURCHASED, time)
        assertTrue(prefs.getBoolean(context, utils.subscriptionEnable))
        // The expected validity is the purchase time plus three calendar months, taken from the
        // same Calendar arithmetic as the stored value.
        val valid = Calendar.getInstance().apply { timeInMillis = time; add(Calendar.MONTH, 3) }.timeInMillis
        assertEquals(valid, prefs.getLong(context, "subcribtion_valid"))
        // The server record appears asynchronously, so GetSubscription is polled, with the main
        // looper pumped, for up to 10 s. Duration type "2" is expected for the three-month plan.
        app.waitUntil { Api.olybible!!.GetSubscription(user).execute().body()!!.result == "1" }
        assertEquals("2", Api.olybible!!.GetSubscription(user).execute().body()!!.data.durationtype)
        rule.waitForIdle()
        // A prefix match on the home route is used.
        assertTrue(route.startsWith(Screen.home.route))
        // the subscription entry now shows the subscription info
        openSubscription()
        rule.onNodeWithText("You have subscribed to the three month subscription.").assertIsDisplayed()
        rule.onNodeWithText("Valid up to").assertIsDisplayed()
        // The date is formatted in the default locale as "MMM dd, yyyy", the form the screen is
        // expected to show.
        rule.onNodeWithText(SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(valid)).assertIsDisplayed()
    }

    @Test
    fun theInfoSheetOfALifetimePurchaseHasNoEndDateAndClosesBackToTheReader() {
        buy("1 Year")
        complete(Purchase.PurchaseState.PURCHASED, System.currentTimeMillis())
        // The plan the screen calls lifetime is expected to store 0 as its validity.
        assertEquals(0L, prefs.getLong(context, "subcribtion_valid"))
        rule.waitForIdle()
        openSubscription()
        rule.onNodeWithText("You have subscribed to the lifetime subscription.").assertIsDisplayed()
        rule.onAllNodesWithText("Valid up to").assertCountEquals(0)
        // Taps the first of the nodes with this description, which is expected to close the sheet.
        rule.onAllNodesWithContentDescription("Subscription Icon")[0].performClick()
        rule.waitForIdle()
        assertTrue(route.startsWith(Screen.home.route))
    }

    @Test
    fun theInfoSheetOfARewardSubscriptionCountsTheDaysToRenewal() {
        // Subscription state is written straight into the preferences without a purchase:
        // rewarded-ads flag 1 and a validity two days ahead. The message must then count 2 days
        // and show the date as dd-MM-yyyy.
        val valid = Calendar.getInstance().apply { add(Calendar.DATE, 2) }.timeInMillis
        prefs.putBoolean(context, utils.subscriptionEnable, true)
        prefs.putInt(context, "subcribtion_rewared_ads_enable", 1)
        prefs.putLong(context, "subcribtion_valid", valid)
        openSubscription()
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(valid)
        rule.onNodeWithText("2 days left until the renewal of your subscription on $date").assertIsDisplayed()
    }

    @Test
    fun restoreWithARecordOnTheServerRestoresTheSubscription() {
        val user = logIn()
        // The billing client reports no owned purchases, so the restore can only find this server
        // record. Its purchase time must end up in the preferences while the validity stays 0.
        Api.olybible!!.createSubscriptionApi("one_year_plan", "1700000000000", "GPA.restore.$user", "device", "android", "US",
            "app", "5", user, "bundle", "1.1.1").execute()
        openSubscription()
        rule.onNodeWithText("Restore purchases").performClick()
        app.waitUntil { prefs.getBoolean(context, utils.subscriptionEnable) }
        assertEquals(1700000000000L, prefs.getLong(context, "subcribtion_purchage_time"))
        assertEquals(0L, prefs.getLong(context, "subcribtion_valid"))
        app.waitUntil { route.startsWith(Screen.home.route) }
    }

    @Test
    fun restoreWithoutARecordShowsTheServersMessageAndOfflineTheNoInternetMessage() {
        logIn()
        openSubscription()
        rule.onNodeWithText("Restore purchases").performClick()
        // With no record on the server, the toast shows the server's message.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "no active subscription" }
        app.online(false)
        // Once offline, a second tap must show the no-internet toast, and the subscription stays
        // off.
        rule.onNodeWithText("Restore purchases").performClick()
        assertEquals(context.getString(R.string.no_internet_desc), app.toast())
        assertFalse(prefs.getBoolean(context, utils.subscriptionEnable))
    }
}
