/*
 * Robolectric tests that drive the app's own repositories and viewmodels against a stub server and
 * check what comes back. Before every test the server is started and given a fresh database. Each
 * check does one of three things with a Retrofit Call. It executes the call for its typed body, or
 * reads the form fields the call would send without sending it, or replays the same request over a
 * plain URL connection to read raw JSON. Accounts use a random email, so registrations never meet
 * an existing user. The last test swaps the stub.server.url property to reach the failure paths
 * and always restores it.
 */
package com.velrovan.nivstudybibleandcommentary

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.ProductData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.RepositoryForProduct
import com.velrovan.nivstudybibleandcommentary.apiServices.Api
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.SocialService_Rep
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.api_festival_repository
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.readingplancategoryList_rep
import com.velrovan.nivstudybibleandcommentary.repository.api_rep.wallpaper_rep
import com.velrovan.nivstudybibleandcommentary.view.check_API_INFO
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.api_festival_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.commentrybible_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.fontFamiyApiViewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.Apiviewmodel_viewmodel.readingplancategory_viewmodel
import com.velrovan.nivstudybibleandcommentary.viewModel.SingInViewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.SubscrptionViewModel
import okhttp3.FormBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import java.net.ConnectException
import java.net.URL
import java.util.UUID

/** Each job's call goes through the app's repository or viewmodel to the stub server. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    /**
     * Application context for the viewmodels whose constructors take one.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built on first use, which falls inside a test method and so after setUp has started the stub
     * server.
     */
    private val account by lazy { SocialService_Rep() }
    /**
     * Sent as the package name parameter, and expected at the end of the store link in the
     * subscription call.
     */
    private val pkg = "com.velrovan.nivstudybibleandcommentary"

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.freshDatabase()
    }

    /**
     * Runs synchronously on the test thread. Retrofit gives a null body for a non-2xx answer, so
     * the !! turns an HTTP error into a test failure.
     */
    private fun <T> Call<T>.body(): T = execute().body()!!

    /** The form fields that the app's call sends. */
    private fun Call<*>.fields(): Map<String, String> =
        (request().body as FormBody).let { form -> (0 until form.size).associate { form.name(it) to form.value(it) } }

    /** The server's answer to the same request, read as JSON, for calls whose response class reads nothing. */
    private fun Call<*>.answer(): JSONObject =
        JSONObject(URL(request().url.toString()).openConnection().run {
            // Asking for output makes the connection send a POST, matching the app's form calls.
            doOutput = true
            // Rebuilds the form body: keys go as they are and values are URL-encoded, so "a note"
            // is sent as "a+note". This is a second, separate request, so any server-side effect
            // happens again.
            outputStream.write(fields().entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
            // getInputStream throws for an error status, so only a successful answer reaches the
            // JSON parser.
            getInputStream().bufferedReader().readText()
        })

    /**
     * A new UUID per call keeps each test's account unique across runs.
     */
    private fun newEmail() = "reader-${UUID.randomUUID()}@example.com"

    @Test
    fun registerThenLogInAndAWrongPasswordIsRefused() {
        val email = newEmail()
        val registered = account.UserRegister("Reader", email, "secret-1", "0000000000").body()
        // In these answers "1" in result marks success and "0" marks refusal. Both come back as
        // HTTP success.
        assertEquals("1", registered.result)
        val login = account.UserLogin("1", "", "device", email, "secret-1", "", "", "").body()
        assertEquals("1", login.result)
        // Login must resolve to the same user that registration created.
        assertEquals(registered.data.user_id, login.data.user_id)
        assertTrue(login.login_token.isNotEmpty())
        // A wrong password still gives a readable body, with result "0" and a non-empty error, so
        // body() does not fail.
        val refused = account.UserLogin("1", "", "device", email, "wrong", "", "", "").body()
        assertEquals("0", refused.result)
        assertTrue(refused.error.isNotEmpty())
        // the subscription screen's older login answers for the same account
        assertEquals(1, SingInViewModel(app).signIn(1, "", "device", email, "secret-1", "", "")!!.body().result)
    }

    @Test
    fun loginOtpAndForgottenPasswordWithOtpCheckSetANewPassword() {
        val email = newEmail()
        account.UserRegister("Reader", email, "old-pass", "1").body()
        // The login OTP comes back in data and is then passed in the OTP slot with an empty
        // password.
        val otp = account.Loginotp(email).body().data
        assertEquals("1", account.UserLogin("1", "", "device", email, "", "$otp", "", "").body().result)

        val code = account.ForgettenPassword(email).body().data.otp_code
        // Adding one gives a code that is sure to differ, for example 4821 becomes 4822. It must
        // be refused before the real code is accepted.
        assertEquals("0", account.verify_Login_ForgettenPassword_Otp("1", email, "${code + 1}").body().result)
        assertEquals("1", account.verify_Login_ForgettenPassword_Otp("1", email, "$code").body().result)
        assertEquals("1", account.passwordset_api(email, "new-pass", "").body().result)
        // After the reset the old password must fail and the new one succeed.
        assertEquals("0", account.UserLogin("1", "", "device", email, "old-pass", "", "", "").body().result)
        assertEquals("1", account.UserLogin("1", "", "device", email, "new-pass", "", "", "").body().result)
    }

    @Test
    fun theLibrarySyncStoresUpdatesAndDeletesPerUserAndADeletedAccountCannotLogIn() {
        val email = newEmail()
        account.UserRegister("Reader", email, "pass", "1").body()
        val login = account.UserLogin("1", "", "device", email, "pass", "", "", "").body()
        val (user, token) = login.data.user_id to login.login_token
        account.StoreDataToServer("2", "device", "android", "app", "a note", "", "1", "1", "2", "3", user, token).body()
        account.UpdateNotes("1", "1", "2", "3", "changed note", user, token).body()
        account.storedatats(user, "library text", token).body()
        // answer() only reads the request, so this one Call can be replayed on each of the
        // following lines. Each replay is a fresh round trip.
        val all = account.GetAllUserDatas(user, token)
        // The update must have replaced the stored note, not added a second row.
        assertEquals("changed note", all.answer().getJSONArray("data").getJSONObject(0).getString("notes"))
        assertEquals("library text", all.answer().getString("library"))
        // Deleting with the same key values removes the only row, leaving an empty data array.
        account.DeleteDatas("2", "1", "1", "2", "3", user, token).body()
        assertEquals(0, account.GetAllUserDatas(user, token).answer().getJSONArray("data").length())
        // A wrong token gets result "0" instead of the user's data.
        assertEquals("0", account.GetAllUserDatas(user, "not-a-token").answer().getString("result"))

        account.deletuseraccount(user, "test", token).body()
        // Once the account is deleted, its credentials no longer log in.
        assertEquals("0", account.UserLogin("1", "", "device", email, "pass", "", "", "").body().result)
    }

    @Test
    fun aSubscriptionIsCreatedAndReadBack() {
        val email = newEmail()
        val user = account.UserRegister("Reader", email, "pass", "1").body().data.user_id
        val subscriptions = SubscrptionViewModel(app)
        // A new user has no subscription yet, so the read returns "0".
        assertEquals("0", subscriptions.getSubscription(user)!!.body().result)
        val created = subscriptions.createSubscription("one_year_plan", "${System.currentTimeMillis()}", "order-1", "device", "android",
            "IN", "app", "4", user, pkg, "1.1.1")!!.body()
        assertEquals("1", created.result)
        val read = subscriptions.getSubscription(user)!!.body().data
        assertEquals("4", read.durationtype)
        // Both dates arrive as strings and are compared as numbers.
        assertTrue(read.enddate.toLong() > read.startdate.toLong())
    }

    @Test
    fun festivalsAndTheirUpdatesAndImageReports() {
        val festivals = api_festival_repository()
        val year = festivals.apiservece("1", "2026", "", "1")
        assertEquals(mapOf("app_id" to "1", "year" to "2026", "last_fetched_year" to "", "festival_type" to "1"), year.fields())
        // answer() never executes the Call, so this single execute is still allowed on the same
        // Call object.
        assertTrue(year.execute().isSuccessful)
        assertEquals(1, year.answer().getJSONArray("data").length())
        // The outcome depends on the second argument: "1" is accepted and "2" refused.
        assertEquals("1", festivals.UpdateCalendarApi("2", "1").answer().getString("result"))
        assertEquals("0", festivals.UpdateCalendarApi("2", "2").answer().getString("result"))

        val reports = api_festival_viewmodel(app)
        assertEquals("1", reports.reportApi("1", "device-r", "copyright claim", "").body().result)
        // A second identical report from the same device is refused.
        assertEquals("0", reports.reportApi("1", "device-r", "copyright claim", "").body().result)
    }

    @Test
    fun appInfoAdIdsChapterVideosCommentaryAndFonts() {
        val config = audiobible_viewmodel(app)
        assertEquals("NIV Study Bible and Commentary", config.audiobible_viewmodel("", "", pkg, responcetype = "json").body().data.app_name)
        assertEquals("test-banner", config.getAds(pkg, "1").body().data.ad_banner_id)
        val videos = config.chapterwiseVideoApi("1", "1", "1")
        // answer() is read before execute() because a Retrofit Call may be executed only once,
        // while answer() uses only request().
        assertEquals("1", videos.answer().getString("result"))
        assertTrue(videos.execute().isSuccessful)
        val commentary = commentrybible_viewmodel(app).commentrybibledetails("1", "1", "1")
        assertEquals(mapOf("app_id" to "1", "book_number" to "1", "chapter_number" to "1"), commentary.fields())
        assertTrue(commentary.answer().getJSONArray("data").length() > 0)
        val fonts = fontFamiyApiViewmodel().fontfamilyApiViewmodel(pkg, "en")
        assertTrue(fonts.execute().isSuccessful)
        assertTrue(fonts.answer().getJSONArray("data").length() > 0)
    }

    @Test
    fun theChurchSearchSendsTheStateIdUnderItsKey() {
        // The base builder returns a nullable service. The test checks that the second argument
        // goes under state_id and the third under city_id.
        val search = Api.nearchurchApibase()!!.nearbychurchgetBycountry_city_state("1", "2", "3")
        assertEquals(mapOf("country_id" to "1", "state_id" to "2", "city_id" to "3"), search.fields())
    }

    @Test
    fun productsAreStoredAndTheStoredIdsComeBackAsDeletedOrUnchanged() {
        val store = RepositoryForProduct(bibleDatabase.getInstance(app).productDao())
        // The first fetch passes an empty timestamp and an empty id list and gets products to
        // store.
        val first = productApiviewmodel().BibleProductList("IN", "android", pkg, "1", "", "").body()
        store.insert(first.data.products.map {
            ProductData(0, it.product_desc, it.product_id, it.product_thumb_image, it.product_link, it.product_name,
                it.product_shortdesc, it.product_type, it.product_week_no, it.last_fetched_timestamp, false, 0)
        })
        val held = store.getAllProductId()
        assertEquals(first.data.products.size, held.size)
        // The second fetch sends a timestamp and the stored ids joined with commas. It must return
        // no new products, only a deleted_ids string.
        val again = productApiviewmodel().BibleProductList("IN", "android", pkg, "1", "1800000000", held.joinToString(",")).body()
        assertTrue(again.data.products.isEmpty())
        // Splitting an empty string gives one empty item, and the filter drops it, so an empty
        // deleted_ids deletes nothing.
        store.delete(again.data.deleted_ids.split(",").filter { it.isNotEmpty() })
        // The expected rows are the held ids minus the deleted ones. For example, held [a, b, c]
        // with "b" deleted leaves [a, b, c] minus {b} = [a, c], compared in order.
        assertEquals(held - again.data.deleted_ids.split(",").toSet(), store.getAllProductId())
    }

    @Test
    fun readingPlanListsSearchRelatedPlansAndHitCounts() {
        val plans = readingplancategoryList_rep()
        assertTrue(plans.readingplancategory(pkg).answer().getJSONArray("data").length() > 0)
        assertEquals(mapOf("package_name" to pkg, "number_of_day" to "7"), plans.getplanslist(pkg, "7").fields())
        assertTrue(plans.planbycategories("1").answer().getJSONArray("data").length() > 0)
        assertEquals(0, plans.readingplansearch("no such plan").answer().getJSONArray("data").length())
        val viewModel = readingplancategory_viewmodel(app)
        val related = viewModel.relatedplanApiviewmodel("1").body()
        assertEquals("1", related.result)
        // The related plans for plan 1 must not include plan 1 itself.
        assertTrue(related.data.none { it.Plan_Id == "1" })
        val hits = { viewModel.apiPlanHitcount("", "device", "IN", "1").answer() }
        // Each hits() sends a new request, so two different answers show the server's state
        // changed between the calls.
        assertNotEquals(hits().toString(), hits().toString())
    }

    @Test
    fun wallpaperCategoriesAndTheImagesOfOneReachTheScreenState() {
        assertTrue(wallpaper_rep().wallpaperCategoryrep("1").answer().getJSONObject("data").getJSONArray("category_list").length() > 0)
        val images = wallpaper_rep().listofwallpapersformcategory("1").body()
        assertEquals("1", images.result)
        // The viewmodel loads on its own. The loop advances the main looper in 50 ms steps until
        // loadFinished is set.
        val screen = images_viewmodel()
        screen.images("1")
        while (!screen.loadFinished) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // The screen must hold the same image ids, in the same order, as the direct repository
        // call.
        assertEquals(images.data.map { it.image_id }, screen.images.map { it.image_id })
    }

    @Test
    fun noNetworkAndAMalformedAnswerReachTheFailurePathAndStartupGoesOn() {
        // The controller's get() gives an instance without running onCreate. It serves only as the
        // context for check_API_INFO.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // Saved so the finally block can point later tests back at the stub server.
        val url = System.getProperty("stub.server.url")
        // Answers its one queued request with a body that is not valid JSON.
        val malformed = MockWebServer().apply { enqueue(MockResponse().setBody("{not json")); start() }
        try {
            // Nothing listens on port 1 of the local host, so the connect is refused and surfaces
            // as ConnectException.
            System.setProperty("stub.server.url", "http://127.0.0.1:1/")
            try {
                api_festival_repository().reportApi("1", "d", "t", "").execute()
                // Reached only if execute returned. AssertionError is not a ConnectException, so
                // it escapes the catch and fails the test.
                throw AssertionError("no network must fail")
            } catch (expected: ConnectException) {
            }
            System.setProperty("stub.server.url", malformed.url("/").toString())
            var continued = false
            check_API_INFO(activity) { continued = true }
            // The startup check must call its continuation within five seconds even when the
            // answer cannot be parsed.
            val deadline = System.currentTimeMillis() + 5000
            while (!continued && System.currentTimeMillis() < deadline) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            assertTrue(continued)
        } finally {
            System.setProperty("stub.server.url", url)
            malformed.shutdown()
        }
    }
}
