/*
 * Robolectric tests that drive the wallpaper grid, the image viewer, the share panel and the popup
 * images through the App helper and the stub server, then check the results in the database, in
 * saved files, in started intents and in toasts. Each test starts online with a new ANDROID_ID and
 * an empty bitmaptest, and ends by closing the app. The helpers must run in order: openCategory,
 * then openImage, then openInfo, because each one waits for the screen the one before it opened.
 * Many checks read process-wide values that the view code fills in, such as imageid, bitmaptest,
 * customShare and rememberCustomNativeAdState.
 */
package com.velrovan.nivstudybibleandcommentary

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.nivstudybibleandcommentary.Entity.imagefilter.ImageFilter
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.view.ImageFilterState
import com.velrovan.nivstudybibleandcommentary.view.ShareBottomSheetSaveAfterHide
import com.velrovan.nivstudybibleandcommentary.view.ShareBottomSheetSaveAndNotify
import com.velrovan.nivstudybibleandcommentary.view.bitmaptest
import com.velrovan.nivstudybibleandcommentary.view.customShare
import com.velrovan.nivstudybibleandcommentary.view.rememberCustomNativeAdState
import com.velrovan.nivstudybibleandcommentary.view.image.folderpath
import com.velrovan.nivstudybibleandcommentary.view.image.imageid
import com.velrovan.nivstudybibleandcommentary.view.image.reportApi
import com.velrovan.nivstudybibleandcommentary.view.utils
import com.velrovan.nivstudybibleandcommentary.viewModel.popupimageEntity_viewmodel
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Wallpapers, the image viewer (favourite, download, share, info sheet, report), the share panel and the popup images. */
@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    /**
     * The rule starts no activity of its own. Activities come from app.launch, and the rule only
     * queries and drives their compositions.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = App(rule)
    private val context = app.context
    /**
     * This is a getter, so it reads the activity that is current when used, which is the one from
     * the latest launch.
     */
    private val activity get() = app.activity

    @Before
    fun setUp() {
        app.online(true)
        // Gives each test its own ANDROID_ID. Adding the nanosecond clock keeps two tests in one
        // run from sharing an id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        // bitmaptest is shared by the whole process. Clearing it here means the share test's wait
        // for a non-null bitmap can only be met by this test's panel.
        bitmaptest = null
    }

    @After
    fun tearDown() = app.close()

    /** Reader → module menu → Wallpapers → a category. */
    private fun openCategory(name: String = "Placeholder wallpapers 1", firstImage: String = "Placeholder image 1") {
        app.launch()
        rule.onNodeWithText("Menu").performClick()
        rule.onNodeWithText("Wallpapers").performClick()
        app.waitFor(name)
        rule.onNodeWithText(name).performClick()
        // The grid fills in asynchronously from the stub server, so the helper polls for the first
        // image instead of asserting right away.
        app.waitUntil { rule.onAllNodesWithContentDescription(firstImage).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The favourite, download and share buttons of an image page. */
    private val actionButtons = hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /**
     * The tests use index 0 for favourite, 1 for download and 2 for share. An index past the
     * current match count fails at the interaction.
     */
    private fun actionButton(index: Int) = rule.onAllNodes(actionButtons)[index]

    /** Taps an image of the open category and waits for the viewer's pager. */
    private fun openImage(name: String) {
        rule.onNodeWithContentDescription(name).performClick()
        // Exactly three such buttons means one image page is showing. The ad page and the saved
        // screen show none.
        app.waitUntil { rule.onAllNodes(actionButtons).fetchSemanticsNodes().size == 3 }
    }

    /** The info icon of the viewer's top bar (after the back arrow). */
    private fun openInfo() {
        // Index 0 of the clickable images is the back arrow. The idle wait lets the sheet compose
        // before callers read imageid or tap its rows.
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))[1].performClick()
        rule.waitForIdle()
    }

    private fun back() {
        // Going through the dispatcher reaches both the Compose back handlers and the navigation.
        // The idle wait lets the popped screen settle.
        activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
    }

    /**
     * Fetched on every call from the database singleton, so it always uses the current instance.
     */
    private fun favourites() = bibleDatabase.getInstance(context).favdao()

    @Test
    fun wallpapersListTheCategoriesAndTheWallpapersOfEachAndBackLeadsHome() {
        openCategory()
        // With substring matching, every description containing "Placeholder image" counts, so the
        // first category holds five images.
        assertEquals(5, rule.onAllNodesWithContentDescription("Placeholder image", substring = true).fetchSemanticsNodes().size)
        back()
        app.waitFor("Placeholder wallpapers 2")
        rule.onNodeWithText("Placeholder wallpapers 2").performClick()
        // Waiting for both the title and image 4 makes sure the first category's grid has been
        // replaced.
        app.waitUntil { app.shows("Placeholder wallpapers 2") && rule.onAllNodesWithContentDescription("Placeholder image 4").fetchSemanticsNodes().isNotEmpty() }
        // Image 1 belongs only to the first category, so a count of zero shows the grid is per
        // category and not left over.
        rule.onAllNodesWithContentDescription("Placeholder image 1").assertCountEquals(0)
        back()
        app.waitFor("Placeholder wallpapers 1")
        // the default theme: back from the wallpaper home is the reader
        back()
        app.waitFor("Genesis 1")
    }

    @Test
    fun theViewerOpensOnTheTappedImageAndAnotherCategoryShowsItsOwnImages() {
        openCategory()
        openImage("Placeholder image 3")
        assertTrue(app.shows("Placeholder wallpapers 1"))
        openInfo()
        // imageid is set when the info sheet opens, so it can only be read after openInfo. Here it
        // matches the tapped image, 3.
        assertEquals("3", imageid)
        back() // the sheet
        back() // the viewer
        back() // the category
        app.waitFor("Placeholder wallpapers 2")
        rule.onNodeWithText("Placeholder wallpapers 2").performClick()
        app.waitUntil { rule.onAllNodesWithContentDescription("Placeholder image 4").fetchSemanticsNodes().isNotEmpty() }
        openImage("Placeholder image 4")
        openInfo()
        assertEquals("4", imageid)
    }

    @Test
    fun offlineTheViewerShowsNoInternetAndRetryLoadsIt() {
        openCategory()
        // Going offline only after the grid has loaded means only the viewer's own request meets
        // the missing network.
        app.online(false)
        rule.onNodeWithContentDescription("Placeholder image 2").performClick()
        app.waitFor(context.getString(R.string.no_internet_desc))
        app.online(true)
        rule.onNodeWithText(context.getString(R.string.feedbace_Retry)).performClick()
        // Back online, Retry loads the pager, and its three action buttons appear.
        app.waitUntil { rule.onAllNodes(actionButtons).fetchSemanticsNodes().size == 3 }
        openInfo()
        assertEquals("2", imageid)
    }

    @Test
    fun withAdsOnANativeAdPageFollowsEveryFourImages() {
        // The stored adsType of "1" and the native unit id make the pager add ad pages.
        utils.sharedHelper.putString(context, utils.adsType, "1")
        utils.sharedHelper.putString(context, utils.mutiplenativeadid, "native-unit")
        openCategory()
        openImage("Placeholder image 7") // the fifth image: page 6, after the ad page
        openInfo()
        assertEquals("7", imageid)
        back()
        // A right swipe on the pager moves to the previous page, which is the ad page. That page
        // has no action buttons, so the wait ends when they disappear.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).performTouchInput { swipeRight() }
        app.waitUntil { rule.onAllNodes(actionButtons).fetchSemanticsNodes().isEmpty() }
        // no ad comes from the ads stand-in: the page stays empty and the loader stops
        assertNull(rememberCustomNativeAdState)
    }

    @Test
    fun aFavouriteIsStoredWithItsToastAndRemovedWithAnother() {
        openCategory()
        openImage("Placeholder image 1")
        // The first tap stores image 1 as a favourite, and the second tap below removes it. Each
        // change is confirmed both by its toast and by the row in the database.
        actionButton(0).performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.label_Added_To_Favourites) }
        assertTrue(favourites().checkfaver("1"))
        actionButton(0).performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.label_remove_from_favourites) }
        assertFalse(favourites().checkfaver("1"))
    }

    @Test
    fun downloadWritesAWatermarkedJpegThenShowsItSaved() {
        openCategory()
        openImage("Placeholder image 1")
        // The target file is removed first, so exists() can only turn true through this download.
        val file = folderpath("1", activity)
        file.delete()
        actionButton(1).performClick()
        app.waitUntil { file.exists() && app.shows(context.getString(R.string.label_saved_in_Gallery)) }
        val saved = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val served = URL(StubServer.url + "media/image-1.png").openStream().use { BitmapFactory.decodeStream(it) }
        // colourDistance adds up the channel differences at pixel (32, 32). For example, (200, 10,
        // 10) against (180, 10, 0) gives 20 + 0 + 10 = 30, which does not pass. More than 30 shows
        // the saved picture was changed at that spot.
        assertTrue(colourDistance(saved.getPixel(32, 32), served.getPixel(32, 32)) > 30)
        // OK closes the saved dialog. The wait below makes sure it is gone before the second tap.
        rule.onNodeWithText(context.getString(R.string.label_ok)).performClick()
        app.waitUntil { !app.shows(context.getString(R.string.label_saved_in_Gallery)) }
        // saved: the button now only tells so
        actionButton(1).performClick()
        app.waitFor(context.getString(R.string.label_saved_in_Gallery))
    }

    @Test
    fun shareOpensThePanelWithTheWatermarkedImageWhichShareHandsOnAndSaveStoresTheCard() {
        openCategory()
        openImage("Placeholder image 2")
        actionButton(2).performClick()
        // The panel is open only when its visibility state has a target of true, it holds a
        // bitmap, and its Save row has composed.
        app.waitUntil { customShare.targetState && bitmaptest != null && app.shows("Save") }
        val served = URL(StubServer.url + "media/image-2.png").openStream().use { BitmapFactory.decodeStream(it) }
        // The panel's bitmap differs from the served image at (32, 32), so it is not the bare
        // download.
        assertNotEquals(served.getPixel(32, 32), bitmaptest!!.getPixel(32, 32))
        // Share hands the picture, a file of the cache, to the chosen app through the app's FileProvider
        rule.onNode(hasText(context.getString(R.string.share)) and hasAnySibling(hasText("Save"))).performClick()
        // The started intent is the chooser, and the send intent it carries sits in EXTRA_INTENT.
        val sent = app.started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(context.packageName + ".fileprovider", uri.authority)
        // The file is looked up directly under cacheDir by the Uri's last segment, and the test
        // fails if it is not there.
        val picture = File(context.cacheDir, uri.lastPathSegment!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(bitmaptest!!.width, picture.width)
        // The id "x" only serves to find the save folder through the parent of folderpath.
        val folder = folderpath("x", activity).parentFile!!
        // Names taken before saving, so the new card is the one file that appears afterwards.
        val before = folder.list().orEmpty().toSet()
        rule.onNodeWithText("Save").performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.label_saved_in_Gallery) }
        // single fails if the save made no file or more than one.
        val card = folder.listFiles()!!.single { it.name !in before }
        assertTrue(card.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width > 0)
        // The cancel label, which shares its string with the text-to-speech dialog, closes the
        // panel.
        rule.onNodeWithText(context.getString(R.string.choose_audio_texttospeech_cancel)).performClick()
        app.waitUntil { !customShare.targetState }
    }

    @Test
    fun aCaptureThatFailsSavesNothing() {
        app.launch()
        val saved = mutableStateOf<Bitmap?>(null)
        val toast = mutableStateOf(false)
        var finished = false
        // Both functions are built and then invoked inside one coroutine, so finished turns true
        // only after both have returned.
        activity.lifecycleScope.launch {
            // a controller attached to nothing: its capture fails
            ShareBottomSheetSaveAndNotify(activity, ScreenshotController(), toast, this, saved)()
            ShareBottomSheetSaveAfterHide(ScreenshotController(), activity, toast, this, saved)()
            finished = true
        }
        app.waitUntil { finished }
        // A failed capture leaves the bitmap state null and the toast flag false.
        assertNull(saved.value)
        assertFalse(toast.value)
    }

    @Test
    fun theInfoSheetSharesTheAppHidesAndOpensSavedAndImages() {
        openCategory()
        openImage("Placeholder image 1")
        openInfo()
        rule.onNodeWithText("Share").performClick()
        // The chooser is started asynchronously, so the test waits for it before taking it off the
        // shadow's queue.
        app.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text ends with the store link built from this app's package name.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("store/details?id=" + context.packageName))
        openInfo()
        rule.onNodeWithText("Hide").performClick()
        rule.waitForIdle()
        // The sheet is opened again after Hide, which shows Hide closed it.
        openInfo()
        rule.onNodeWithText(context.getString(R.string.saved)).performClick()
        // The saved screen shows no image action buttons, which separates it from the viewer.
        app.waitUntil { rule.onAllNodes(actionButtons).fetchSemanticsNodes().isEmpty() && app.shows(context.getString(R.string.saved)) }
        back()
        // Back from the saved screen returns to the viewer with its three buttons.
        app.waitUntil { rule.onAllNodes(actionButtons).fetchSemanticsNodes().size == 3 }
        openInfo()
        rule.onNodeWithText(context.getString(R.string.label_images)).performClick()
        // The images row leads to the category list, where category 2 is listed.
        app.waitFor("Placeholder wallpapers 2")
    }

    @Test
    fun reportingAnImageSucceedsOnceThenSaysAlreadyReported() {
        openCategory()
        openImage("Placeholder image 3")
        openInfo()
        rule.onNodeWithText("Report").performClick()
        // The first report is answered with the success toast, and the second one for the same
        // image is refused below.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "successfully reported" }
        rule.onNodeWithText("Report").performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Already Reported" }
    }

    @Test
    fun aReportAnsweredWithAnHttpErrorShowsNothing() {
        // Every request to this server is answered with HTTP 500.
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
            }
            start()
        }
        // The finally block sets the property back to StubServer.url, so later tests reach the
        // usual stub again.
        System.setProperty("stub.server.url", server.url("/").toString())
        try {
            app.launch() // the app info call fails too; the start goes on without it
            reportApi(activity)
            // Two requests are expected: the app info call made at launch and the report.
            app.waitUntil { server.requestCount == 2 }
            // The sleep and the main looper idle let any toast posted after the failed answer show
            // before the check that no toast exists.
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
        app.askForPopupImagesAgain()
        app.launch() // the app info names the popup category
        val popups = ViewModelProvider(activity)[popupimageEntity_viewmodel::class.java]
        // Changing pass throws the keyed composition away, so imagechangeforAlert runs its
        // first-composition work again under the new network state.
        var pass by mutableIntStateOf(0)
        activity.setContent { key(pass) { imagechangeforAlert(Modifier.size(200.dp), activity, popups) } }
        app.waitUntil { popups.checkIfTheImageIsHere() }
        // All five popup images are stored and none has been marked shown yet.
        assertEquals(5, popups.getNonLoadedANDLoadedImage(false).size)
        // offline, with nothing shown yet: the backup image, and nothing is marked
        app.online(false)
        pass++
        rule.waitForIdle()
        // The sleep between two idle waits gives background work from the offline pass time to
        // finish before the check.
        Thread.sleep(500)
        rule.waitForIdle()
        assertTrue(popups.getNonLoadedANDLoadedImage(true).isEmpty())
        app.online(true)
        // Back online, the fresh composition shows a stored image and marks exactly one as shown.
        pass++
        app.waitUntil { popups.getNonLoadedANDLoadedImage(true).size == 1 }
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
        // At least one of the other popups marks another image, so the shown count passes 1.
        app.waitUntil { popups.getNonLoadedANDLoadedImage(true).size > 1 }
    }

    @Test
    fun theImageFilterStateStartsIdleAndCarriesItsFilters() {
        // Data class equality: the no-argument state equals not loading, no filters and a null
        // third value.
        assertEquals(ImageFilterState(false, emptyList(), null), ImageFilterState())
        // A 1×1 bitmap is enough for a preview; the check only compares the filter list.
        val filter = ImageFilter(filter = GPUImageFilter(), filterPreview = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        assertEquals(listOf(filter), ImageFilterState(imageFilters = listOf(filter)).imageFilters)
    }

    /**
     * The sum of absolute RGB differences, ignoring alpha. It runs from 0 for equal colours to 765
     * for black against white.
     */
    private fun colourDistance(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b))
}
