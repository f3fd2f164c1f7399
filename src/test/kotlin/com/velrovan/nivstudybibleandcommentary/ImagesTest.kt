package com.velrovan.nivstudybibleandcommentary

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.Entity.imagefilter.ImageFilter
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.ImageFilterState
import com.velrovan.nivstudybibleandcommentary.view.bitmaptest
import com.velrovan.nivstudybibleandcommentary.view.chapterTitlename
import com.velrovan.nivstudybibleandcommentary.view.customShare
import com.velrovan.nivstudybibleandcommentary.view.rememberCustomNativeAdState
import com.velrovan.nivstudybibleandcommentary.view.image.folderpath
import com.velrovan.nivstudybibleandcommentary.view.image.imageid
import com.velrovan.nivstudybibleandcommentary.view.image.reportApi
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.popupimageEntity_viewmodel
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Wallpapers, the image viewer (favourite, download, share, info sheet, report), the share panel and the popup images. */
@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.freshDatabase()
        online(true)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        customShare.targetState = false
        bitmaptest = null
    }

    @After
    fun tearDown() = scenarios.forEach { it.close() }

    private fun online(on: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, if (!on) null else
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private fun launch() {
        chapterTitlename.clear()
        scenarios.add(ActivityScenario.launch<MainActivity>(MainActivity::class.java).also { it.onActivity { a -> activity = a } })
        rule.waitUntil(10_000) { chapterTitlename.isNotEmpty() }
        rule.waitForIdle()
    }

    private fun waitFor(condition: () -> Boolean) {
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Reader → module menu → Wallpapers → a category. */
    private fun openCategory(name: String = "Placeholder wallpapers 1", firstImage: String = "Placeholder image 1") {
        launch()
        rule.onNodeWithText("Menu").performClick()
        rule.onNodeWithText("Wallpapers").performClick()
        waitForText(name)
        rule.onNodeWithText(name).performClick()
        waitFor { rule.onAllNodesWithContentDescription(firstImage).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The favourite, download and share buttons of an image page. */
    private val actionButtons = hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun actionButton(index: Int) = rule.onAllNodes(actionButtons)[index]

    /** Taps an image of the open category and waits for the viewer's pager. */
    private fun openImage(name: String) {
        rule.onNodeWithContentDescription(name).performClick()
        waitFor { rule.onAllNodes(actionButtons).fetchSemanticsNodes().size == 3 }
    }

    /** The info icon of the viewer's top bar (after the back arrow). */
    private fun openInfo() {
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))[1].performClick()
        rule.waitForIdle()
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
    }

    private fun favourites() = bibleDatabase.getInstance(context).favdao()

    @Test
    fun wallpapersListTheCategoriesAndTheWallpapersOfEachAndBackLeadsHome() {
        openCategory()
        assertEquals(5, rule.onAllNodesWithContentDescription("Placeholder image", substring = true).fetchSemanticsNodes().size)
        back()
        waitForText("Placeholder wallpapers 2")
        rule.onNodeWithText("Placeholder wallpapers 2").performClick()
        waitFor { shows("Placeholder wallpapers 2") && rule.onAllNodesWithContentDescription("Placeholder image 4").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription("Placeholder image 1").assertCountEquals(0)
        back()
        waitForText("Placeholder wallpapers 1")
        // the default theme: back from the wallpaper home is the reader
        back()
        waitForText("Genesis 1")
    }

    @Test
    fun theViewerOpensOnTheTappedImageAndAnotherCategoryShowsItsOwnImages() {
        openCategory()
        openImage("Placeholder image 3")
        assertTrue(shows("Placeholder wallpapers 1"))
        openInfo()
        assertEquals("3", imageid)
        back() // the sheet
        back() // the viewer
        back() // the category
        waitForText("Placeholder wallpapers 2")
        rule.onNodeWithText("Placeholder wallpapers 2").performClick()
        waitFor { rule.onAllNodesWithContentDescription("Placeholder image 4").fetchSemanticsNodes().isNotEmpty() }
        openImage("Placeholder image 4")
        openInfo()
        assertEquals("4", imageid)
    }

    @Test
    fun offlineTheViewerShowsNoInternetAndRetryLoadsIt() {
        openCategory()
        online(false)
        rule.onNodeWithContentDescription("Placeholder image 2").performClick()
        waitForText(context.getString(R.string.no_internet_desc))
        online(true)
        rule.onNodeWithText(context.getString(R.string.feedbace_Retry)).performClick()
        waitFor { rule.onAllNodes(actionButtons).fetchSemanticsNodes().size == 3 }
        openInfo()
        assertEquals("2", imageid)
    }

    @Test
    fun withAdsOnANativeAdPageFollowsEveryFourImages() {
        utils.sharedHelper.putString(context, utils.adsType, "1")
        utils.sharedHelper.putString(context, utils.mutiplenativeadid, "native-unit")
        openCategory()
        openImage("Placeholder image 7") // the fifth image: page 6, after the ad page
        openInfo()
        assertEquals("7", imageid)
        back()
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).performTouchInput { swipeRight() }
        waitFor { rule.onAllNodes(actionButtons).fetchSemanticsNodes().isEmpty() }
        // no ad comes from the ads stand-in: the page stays empty and the loader stops
        assertNull(rememberCustomNativeAdState)
    }

    @Test
    fun aFavouriteIsStoredWithItsToastAndRemovedWithAnother() {
        openCategory()
        openImage("Placeholder image 1")
        actionButton(0).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.label_Added_To_Favourites) }
        assertTrue(favourites().checkfaver("1"))
        actionButton(0).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.label_remove_from_favourites) }
        assertFalse(favourites().checkfaver("1"))
    }

    @Test
    fun downloadWritesAWatermarkedJpegThenShowsItSaved() {
        openCategory()
        openImage("Placeholder image 1")
        val file = folderpath("1", activity)
        file.delete()
        actionButton(1).performClick()
        waitFor { file.exists() && shows(context.getString(R.string.label_saved_in_Gallery)) }
        val saved = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val served = URL(StubServer.url + "media/image-1.png").openStream().use { BitmapFactory.decodeStream(it) }
        assertTrue(colourDistance(saved.getPixel(32, 32), served.getPixel(32, 32)) > 30)
        rule.onNodeWithText(context.getString(R.string.label_ok)).performClick()
        waitFor { !shows(context.getString(R.string.label_saved_in_Gallery)) }
        // saved: the button now only tells so
        actionButton(1).performClick()
        waitForText(context.getString(R.string.label_saved_in_Gallery))
    }

    @Test
    fun shareOpensThePanelWithTheWatermarkedImageAndSaveStoresTheCard() {
        openCategory()
        openImage("Placeholder image 2")
        actionButton(2).performClick()
        waitFor { customShare.targetState && bitmaptest != null && shows("Save") }
        val served = URL(StubServer.url + "media/image-2.png").openStream().use { BitmapFactory.decodeStream(it) }
        assertNotEquals(served.getPixel(32, 32), bitmaptest!!.getPixel(32, 32))
        val folder = folderpath("x", activity).parentFile!!
        val before = folder.list().orEmpty().toSet()
        rule.onNodeWithText("Save").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.label_saved_in_Gallery) }
        val card = folder.listFiles()!!.single { it.name !in before }
        assertTrue(card.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width > 0)
        rule.onNodeWithText(context.getString(R.string.choose_audio_texttospeech_cancel)).performClick()
        waitFor { !customShare.targetState }
    }

    @Test
    fun theInfoSheetSharesTheAppHidesAndOpensSavedAndImages() {
        openCategory()
        openImage("Placeholder image 1")
        openInfo()
        rule.onNodeWithText("Share").performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("store/details"))
        openInfo()
        rule.onNodeWithText("Hide").performClick()
        rule.waitForIdle()
        openInfo()
        rule.onNodeWithText(context.getString(R.string.saved)).performClick()
        waitFor { rule.onAllNodes(actionButtons).fetchSemanticsNodes().isEmpty() && shows(context.getString(R.string.saved)) }
        back()
        waitFor { rule.onAllNodes(actionButtons).fetchSemanticsNodes().size == 3 }
        openInfo()
        rule.onNodeWithText(context.getString(R.string.label_images)).performClick()
        waitForText("Placeholder wallpapers 2")
    }

    @Test
    fun reportingAnImageSucceedsOnceThenSaysAlreadyReported() {
        openCategory()
        openImage("Placeholder image 3")
        openInfo()
        rule.onNodeWithText("Report").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "successfully reported" }
        rule.onNodeWithText("Report").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Already Reported" }
    }

    @Test
    fun aReportAnsweredWithAnHttpErrorShowsNothing() {
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
            }
            start()
        }
        System.setProperty("stub.server.url", server.url("/").toString())
        try {
            launch() // the app info call fails too; the start goes on without it
            reportApi(activity)
            waitFor { server.requestCount == 2 }
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowToast.getLatestToast())
        } finally {
            System.setProperty("stub.server.url", StubServer.url)
            server.shutdown()
        }
    }

    @Test
    fun aPopupShowsAStoredImageMarksItShownAndFallsBackOffline() {
        // asked once per process: ask again for this test
        Class.forName("com.velrovan.nivstudybibleandcommentary.view.home.WorkWithImageDownloadKt")
            .getDeclaredField("popupImagesAsked").apply { isAccessible = true }.setBoolean(null, false)
        launch() // the app info names the popup category
        val popups = ViewModelProvider(activity)[popupimageEntity_viewmodel::class.java]
        var pass by mutableIntStateOf(0)
        activity.setContent { key(pass) { imagechangeforAlert(Modifier.size(200.dp), activity, popups) } }
        waitFor { popups.checkIfTheImageIsHere() }
        assertEquals(5, popups.getNonLoadedANDLoadedImage(false).size)
        // offline, with nothing shown yet: the backup image, and nothing is marked
        online(false)
        pass++
        rule.waitForIdle()
        Thread.sleep(500)
        rule.waitForIdle()
        assertTrue(popups.getNonLoadedANDLoadedImage(true).isEmpty())
        online(true)
        pass++
        waitFor { popups.getNonLoadedANDLoadedImage(true).size == 1 }
        // the other six draw from the same store
        activity.setContent {
            Column {
                imagechangeforAlertJesus(Modifier.size(40.dp), activity, popups)
                imagechangeforAlertBookmark(Modifier.size(40.dp), popups, activity)
                imagechangeforAlertDailyverse(Modifier.size(40.dp), activity, popups)
                dailyversePopupImage(activity, Modifier.size(40.dp), popups)
                menuScreenHomePopupVerse(activity)
                readingplanOneDayCompleted(activity, popups)
            }
        }
        waitFor { popups.getNonLoadedANDLoadedImage(true).size > 1 }
    }

    @Test
    fun theImageFilterStateStartsIdleAndCarriesItsFilters() {
        assertEquals(ImageFilterState(false, emptyList(), null), ImageFilterState())
        val filter = ImageFilter(filter = GPUImageFilter(), filterPreview = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        assertEquals(listOf(filter), ImageFilterState(imageFilters = listOf(filter)).imageFilters)
    }

    private fun colourDistance(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b))
}
