/*
 * Exercises app-wide banner state under Robolectric. The ad slots are nullable globals that
 * screens fill and loaders hand back, so leftovers would leak from one test into the next. For
 * that reason setUp marks the device online, sets a new ANDROID_ID and empties two slots, and
 * tearDown resets every slot plus adchanger and markusReadRefreshStop. The tests drive the app
 * from launch through the wallpaper screens, assign a slot and call its loader directly, or set
 * Compose content on the activity and read pixels from a bitmap of it. The route test only calls
 * DestinationClass.
 */
package com.velrovan.nivstudybibleandcommentary

import android.provider.Settings
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.core.view.drawToBitmap
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse
import com.velrovan.nivstudybibleandcommentary.modell.video.videoData
import com.velrovan.nivstudybibleandcommentary.navigation.appNavigator.DestinationClass
import com.velrovan.nivstudybibleandcommentary.view.*
import com.velrovan.nivstudybibleandcommentary.view.home.adchanger
import com.velrovan.nivstudybibleandcommentary.view.home.markusReadRefreshStop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The banner slots, their loaders and listeners, the close-app popup listener, the timeline pieces and DestinationClass. */
@RunWith(RobolectricTestRunner::class)
class AdsAndPiecesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = App(rule)
    private val context = app.context
    private val activity get() = app.activity

    @Before
    fun setUp() {
        app.online(true)
        // nanoTime gives each test a different ANDROID_ID.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        // the screens make their banners afresh
        imageQuotesBottomAds = null
        adView_CollapsibleBannerAds_CustomShare = null
    }

    @After
    fun tearDown() {
        app.close()
        // app-wide state that other tests read: the popup image shows again
        adchanger.value = false
        markusReadRefreshStop = 0
        // Every slot is nulled. Loaders return the view already in a slot, so a view left over
        // from this activity would otherwise be reused by the next test.
        adView_BannerAds_popup = null; Close_App_Popup_Ads = null; readingScreenBottomAds = null; imageQuotesBottomAds = null
        NearByChurchBottomAds = null; adView_CollapsibleBannerAds_Video_Player_Screen = null; adView_CollapsibleBannerAds_MiraclePrayer_Main = null
        adView_CollapsibleBannerAds_MiraclePrayer_SubClass = null; adView_CollapsibleBannerAds_CustomShare = null
        adView_CollapsibleBannerAds_ShareBottomSheet = null; adView_CollapsibleBannerAds_DailyVerse = null
        adView_CollapsibleBannerAds_HomeScreen_BookList = null; adView_CollapsibleBannerAds_My_Libarary = null
        adView_CollapsibleBannerAds_Calendar_nextscreen = null
    }

    /** A banner as a screen that shows the slot makes it, with its listener. */
    private fun banner(listener: AdListener) = AdView(activity).apply { adListener = listener }

    @Test
    fun theImageScreenAndTheSharePanelFillTheirBannerSlotsAndShowThem() {
        app.launch()
        rule.onNodeWithText("Menu").performClick()
        rule.onNodeWithText("Wallpapers").performClick()
        app.waitFor("Placeholder wallpapers 1")
        rule.onNodeWithText("Placeholder wallpapers 1").performClick()
        app.waitUntil { rule.onAllNodesWithContentDescription("Placeholder image 2").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription("Placeholder image 2")[0].performClick()
        // The image screen's action buttons are Button-role nodes whose content description is the
        // empty string. The wait expects exactly three of them and the bottom banner attached to a
        // parent.
        val actionButtons = hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        app.waitUntil { rule.onAllNodes(actionButtons).fetchSemanticsNodes().size == 3 && imageQuotesBottomAds?.parent != null }
        assertTrue(imageQuotesBottomAds!!.adListener is ImageQuotesBottomAdListener)
        // the share button: the panel drops the old share banner and makes a new one
        val oldShareBanner = banner(NormalBannerAdsCustomShareAdListener(activity)).also { adView_CollapsibleBannerAds_CustomShare = it }
        // The third action button opens the share panel. The banner stored in the slot just before
        // it is the one that must be replaced.
        rule.onAllNodes(actionButtons)[2].performClick()
        app.waitUntil { customShare.targetState && adView_CollapsibleBannerAds_CustomShare?.parent != null }
        assertNotEquals(oldShareBanner, adView_CollapsibleBannerAds_CustomShare)
        assertTrue(adView_CollapsibleBannerAds_CustomShare!!.adListener is NormalBannerAdsCustomShareAdListener)
    }

    @Test
    fun eachLoaderHandsBackItsSlotDetachedAndAFailedLoadChangesNothing() {
        app.launch()
        // Each triple pairs a slot setter with that slot's loader and the listener its screen
        // installs. A loader is called as a function of the activity.
        val slots = listOf(
            Triple({ v: AdView -> adView_BannerAds_popup = v }, BannerPopupAdLoader, BannerPopupAdListener(activity)),
            Triple({ v: AdView -> readingScreenBottomAds = v }, ReadingScreenBottomAdLoader, ReadingScreenBottomAdListener(activity)),
            Triple({ v: AdView -> imageQuotesBottomAds = v }, ImageQuotesBottomAdLoader, ImageQuotesBottomAdListener(activity)),
            Triple({ v: AdView -> NearByChurchBottomAds = v }, NearByChurchBottomAdLoader, NearByChurchBottomAdListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_CustomShare = v }, NormalBannerAdsCustomShareAdLoader, NormalBannerAdsCustomShareAdListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_ShareBottomSheet = v }, NormalBannerAdsShareBottomSheetAdLoader, NormalBannerAdsShareBottomSheetAdListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_Video_Player_Screen = v }, CollapsibleBannerAdsVideoPlayerScreenViewProvider, CollapsibleBannerAdsVideoPlayerScreenListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_MiraclePrayer_Main = v }, CollapsibleBannerAdsMiraclePrayerMainViewProvider, CollapsibleBannerAdsMiraclePrayerMainListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_MiraclePrayer_SubClass = v }, CollapsibleBannerAdsMiraclePrayerSubClassViewProvider, CollapsibleBannerAdsMiraclePrayerSubClassListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_DailyVerse = v }, CollapsibleBannerAdsDailyVerseViewProvider, CollapsibleBannerAdsDailyVerseListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_HomeScreen_BookList = v }, CollapsibleBannerAdsMiraclePrayerHomeScreenBookListViewProvider, CollapsibleBannerAdsMiraclePrayerHomeScreenBookListListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_My_Libarary = v }, CollapsibleBannerAdsMyLibararyViewProvider, CollapsibleBannerAdsMyLibararyListener(activity)),
            Triple({ v: AdView -> adView_CollapsibleBannerAds_Calendar_nextscreen = v }, CollapsibleBannerAdsCalendarNextscreenViewProvider, CollapsibleBannerAdsCalendarNextscreenListener(activity)),
        )
        for ((fill, loader, listener) in slots) {
            // The view first goes into a throwaway FrameLayout. The loader must return that same
            // view and take it out of its parent, so a screen can add it without Android's error
            // for a child that already has a parent.
            val view = banner(listener).also(fill)
            val oldParent = FrameLayout(activity).apply { addView(view) }
            assertSame(view, loader(activity))
            assertNull(view.parent)
            assertEquals(0, oldParent.childCount)
            // built again for a new host: the same view, still free to attach
            assertSame(view, loader(activity))
        }
        // no ad came: the popup image stays shown and the reading-plan refresh is not stopped
        assertFalse(adchanger.value)
        assertEquals(0, markusReadRefreshStop)
    }

    @Test
    fun theCloseAppPopupListenerRaisesItsFlagOnlyWhenAnAdLoads() {
        app.launch()
        val adsIsLoaded = mutableStateOf(false)
        val closeApp = banner(CloseAppPopupAdsListener(activity, adsIsLoaded)).also { Close_App_Popup_Ads = it }
        // A real loadAd request alone leaves the flag false. Only onAdLoaded, called here by hand,
        // sets the shared MutableState to true.
        closeApp.loadAd(AdRequest.Builder().build())
        assertFalse(adsIsLoaded.value)
        closeApp.adListener!!.onAdLoaded()
        assertTrue(adsIsLoaded.value)
    }

    @Test
    fun timelineNodesDrawTheirCirclesAndDashedLinesAndTheVideoCardShowsItsVideo() {
        app.launch()
        val clicks = mutableListOf<String>()
        // Green line, blue fill and red ring differ, so each pixel read below shows which part of
        // a node it landed on.
        val line = LineParametersDefaults.linearGradient(strokeWidth = 4.dp, startColor = Color.Green, endColor = Color.Green)
        val circle = CircleParameters(20.dp, Color.Blue, StrokeParameters(Color.Red, 2.dp))
        val timeline = TimelineView()
        activity.setContent {
            Column {
                Box(Modifier.testTag("middle")) {
                    timeline.TimelineNode(TimelineNodePosition.MIDDLE, circle, line, content = { m ->
                        Box(m.height(100.dp)) { timeline.MessageBubble(Modifier, Color.White) { Text("Verse placeholder") } }
                    }, datas = verse(1, 0, 0, 2, "Verse placeholder"), isNotesAdded = true)
                }
                Box(Modifier.testTag("last")) {
                    timeline.TimelineNode2(TimelineNodePosition.LAST, circle.copy(radius = 40.dp, icon = R.drawable.play), line, content = { m ->
                        Box(m.height(100.dp)) { timeline.MessageBubble2(Modifier, Color.White) { Text("Last placeholder") } }
                    }, iconColor = Color.White)
                }
                Box(Modifier.testTag("divider").size(100.dp).drawWithContent(DividerDrawScope2))
                // The image URL is on the loopback address, so the card is drawn with no outside
                // request. The lambda records clicks in clicks.
                timeline.newThemeListViewVideoComponent(videoData("http://127.0.0.1:1/none.png", "3:05", "Video placeholder"), { clicks += "card" }, 200, false)
            }
        }
        rule.waitForIdle()
        rule.onNodeWithText("Video placeholder").assertExists()
        // A click on the duration text must reach the card's handler, which records "card" exactly
        // once.
        rule.onNodeWithText("3:05").performClick()
        assertEquals(listOf("card"), clicks)
        rule.onNodeWithText("Verse placeholder").assertExists()
        rule.onNodeWithText("Last placeholder").assertExists()

        // The whole Compose root is drawn into one bitmap. colourAt adds a pixel offset to a
        // tagged node's boundsInRoot to pick a pixel of it.
        val picture = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).drawToBitmap()
        // Turns dp into pixels with the test density. For example, 20 dp at density 2 gives 40 px.
        val px = { d: Float -> d * rule.density.density }
        fun colourAt(tag: String, x: Float, y: Float): Int {
            val top = rule.onNodeWithTag(tag).fetchSemanticsNode().boundsInRoot
            return picture.getPixel((top.left + x).toInt(), (top.top + y).toInt())
        }
        // r is the circle radius in pixels. At density 1 the three reads are (20, 1) on the 2 dp
        // ring, (10, 20) inside the fill, and (20, 65), 25 px below the circle on a dash.
        val r = px(20f)
        assertEquals(Color.Red.toArgb(), colourAt("middle", r, px(1f)))                 // the ring
        assertEquals(Color.Blue.toArgb(), colourAt("middle", r - r / 2, r))              // the fill, beside the number
        assertEquals(Color.Green.toArgb(), colourAt("middle", r, 2 * r + 25))            // a dash of the line below it
        // the last node: its fill below the icon, and its line stops at the circle
        val r2 = px(40f)
        // With r2 = 40 at density 1, y = 74 lies inside the circle's bottom, and y = 85 lies below
        // it where a LAST node draws no green.
        assertEquals(Color.Blue.toArgb(), colourAt("last", r2, 2 * r2 - 6))
        assertNotEquals(Color.Green.toArgb(), colourAt("last", r2, 2 * r2 + 5))
        // the divider: a red line a quarter down plus four strokes
        assertEquals(Color.Red.toArgb(), colourAt("divider", px(50f), px(25f) + 4 * px(2f)))
        assertNotEquals(Color.Red.toArgb(), colourAt("divider", px(50f), px(12f)))
    }

    @Test
    fun destinationsGiveTheirPatternsAndRoutesWithEachValueInItsPlace() {
        // fullRoute is the pattern with one {keyN} per argument. Invoking the destination fills
        // them in order, and one with no arguments gives its bare name.
        assertEquals("splash_screen", DestinationClass.SplashScreen.fullRoute)
        assertEquals("splash_screen", DestinationClass.SplashScreen())
        assertEquals("diet_desc_main/{key1}", DestinationClass.diet_desc_main.fullRoute)
        assertEquals("diet_desc_main/salads", DestinationClass.diet_desc_main("salads"))
        assertEquals("dos_donts_description/{key1}/{key2}/{key3}/{key4}/{key5}/{key6}/{key7}", DestinationClass.dos_donts_description.fullRoute)
        assertEquals("dos_donts_description/a/b/c/d/e/f/g", DestinationClass.dos_donts_description("a", "b", "c", "d", "e", "f", "g"))
    }
}
