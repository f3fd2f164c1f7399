/*
 * Declares a Retrofit service whose methods each describe one HTTP POST to a backend for music,
 * Bible questions, images, quotes and videos, calendars, nearby churches, user accounts and verse
 * notes, subscriptions, reading plans or ads. The companion's factories bind that one interface to
 * a base URL taken from Development and return a proxy. Callers then call a method on the proxy:
 * most return a Call to run or enqueue, and the two suspend methods return the parsed body
 * directly. Six nullable companion properties cache the proxies of six factories after their first
 * call, while the other factories build a new Retrofit and OkHttpClient every time. A method only
 * reaches the right server when it is called on a proxy whose base URL serves that path.
 */
package com.velrovan.nivstudybibleandcommentary.apiServices

import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.getAllUserDatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.LoginMailVerification.loginEmailVerification
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.RegisterEmailVerfication.registerEmailVerfication
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.StoreUserDatas.storedatatoApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.deleteAccountApi.deleteUserAccount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.delete_dataFromApi.deleteStoredatas
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.noteUpdateApi.noteUpdateEntity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.serverLogin.loginServer
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.bibleproduct.bibleProduct
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Category.update_category
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.NewCategory.appid
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.NewQuestionV2.NewQuestionV2
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Newquestion.questions
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.QuestionidByCatId.questionidbycatid
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.Trendingwords.trendingwords
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.UpdateQuestion.updatedquestions
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.UpdateQuestionList.update_question_list
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.newsubcat.subcat
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.biblestorys.search.search
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.calendar.festivalUpdateApi.CalendarFestivalUpdateEntity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.calendar.getAlldataApi.festivalstorage
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.chapterwisevideo.chapterwisevideo
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.fontFamilyApi.fontFamilyApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.forgetten_password.forgettenPassword
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.artistmodel.singercategorys
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.artistsearchList.artistsearhList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.deletedsongidandcategoryIds.deletedsongidandcategoryidsEntity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.getnewaddSongList.getnewaddedsongList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.getnewaddedcategoryId.getnewaddedcategorys
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.getnewlyAddedSongListinmovie.getnewlyaddedsongListinmovie
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.getnewlyaddedsonginSinger.getnewlyaddedsonginsinger
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.listenercount.listenercount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.movieCategoryList.musiccategorySongList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.moviecategory.moviecatgorys
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.moviesongList.moviesonglistApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.popularListApi
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.singerDetails.singerDetails
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.singleSongDetailsWhenShare.singleSongDetailsshare
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.songlistsearch.songListsearch
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.musicPlayer_models.songupdate.updatesong
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.city.getCity
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.cityList.cityList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.countryList.countryListmodel
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.nearbychurch.stateList.stateList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.reportApi.report_Api
import com.velrovan.nivstudybibleandcommentary.Utils.Development
import com.velrovan.nivstudybibleandcommentary.model.Loginpage
import com.velrovan.nivstudybibleandcommentary.model.adsManager
import com.velrovan.nivstudybibleandcommentary.model.createSub
import com.velrovan.nivstudybibleandcommentary.model.getSub
import com.velrovan.nivstudybibleandcommentary.model.homebanner
import com.velrovan.nivstudybibleandcommentary.model.imagecatapp
import com.velrovan.nivstudybibleandcommentary.model.imagecatergories
import com.velrovan.nivstudybibleandcommentary.model.playlist_model.playlist_model
import com.velrovan.nivstudybibleandcommentary.model.searchmovieList.searchmovieList
import com.velrovan.nivstudybibleandcommentary.model.textquotesApi
import com.velrovan.nivstudybibleandcommentary.model.updateDeviceToken
import com.velrovan.nivstudybibleandcommentary.modell.video.videolist
import com.velrovan.nivstudybibleandcommentary.navigation.audiobible

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api {

    /**
     * Holds the factories and the cached proxies, so Kotlin callers reach them as
     * Api.getolybible(), Api.readingplanApi() and so on, without an instance.
     */
    companion object {
        /**
         * Shared client with a logging interceptor and one-minute connect, write and read
         * timeouts. Each builder below passes it to client(...) and then calls
         * client(defaultOkHttpClient()). The later call replaces the earlier one, so none of
         * these settings reach the requests.
         */
        val client = OkHttpClient.Builder()
            .addInterceptor(providesHttplogging())
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()

        /**
         * Runs once, while client is being initialized. At Level.NONE the interceptor passes each
         * request and response through without logging anything. BASIC, HEADERS or BODY would log
         * progressively more, and BODY would include form fields such as passwords and tokens.
         */
        fun providesHttplogging(): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            // set your desired log level
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            return interceptor
        }

        /**
         * Each call builds a new OkHttpClient with OkHttp's default ten-second connect, read and
         * write timeouts and no interceptors. It also gets its own connection pool and dispatcher.
         * Because it is passed last to client(...), this is the client every builder below
         * actually keeps.
         */
        fun defaultOkHttpClient(): OkHttpClient {
            // Uses the platform's default certificate and hostname verification
            return OkHttpClient.Builder().build()
        }

        /**
         * Cache slots for the factories that reuse their proxy: SocialLoginAndStoreDatas,
         * getolybible, readingplanApi, commentrybibleApi, FontFamilyApi and nearchurchApibase.
         * Each starts null and is filled on its factory's first call. Nothing in this interface
         * resets them, so a URL that Development returns later does not reach a proxy that is
         * already cached.
         */
        var SocialLoginApi: Api? = null
        var services: Api? = null
        var readingplanApi: Api? = null
        var commentrybible: Api? = null
        var fontFamilyApi: Api? = null
        var nearchurch: Api? = null

        /**
         * Builds the church-lookup proxy on the first call and caches it in nearchurch. This
         * builder sets no client at all, so Retrofit supplies its own default OkHttpClient. The
         * converter is added before baseUrl here, and Retrofit's builder does not depend on that
         * order.
         */
        fun nearchurchApibase(): Api? {
            if (nearchurch == null) {
                nearchurch = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(Development().nearByChurchApi())
                    .build()
                    .create(Api::class.java)
            }
            // The !! is needed because a mutable companion var cannot be smart-cast after its null
            // check. The slot was filled just above if it was null, and nothing here sets it back
            // to null. The declared return type is still Api?, so callers must handle null anyway.
            return nearchurch!!
        }

        /**
         * This is not cached, so every call builds a new Retrofit, a new OkHttpClient and a new
         * service proxy.
         */
        fun audioinstance(): Api? {
            // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path does
            // not end in '/'. The string from Development().getOlyBible() must therefore end with
            // a slash, and the same holds for every factory here.
            return Retrofit.Builder()
                .baseUrl(Development().getOlyBible())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .client(defaultOkHttpClient())
                .build()
                .create(Api::class.java)
        }

        /**
         * Builds an ads-host proxy on Development().getAdsManager() afresh on each call. A caller
         * that keeps the returned proxy reuses one client, while calling this once per request
         * creates a new client and connection pool each time.
         */
        fun getAdsinstance(): Api? {
            return Retrofit.Builder()
                .baseUrl(Development().getAdsManager())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .client(defaultOkHttpClient())
                .build()
                .create(Api::class.java)
        }

        /** The account and subscription host, as getolybible() caches it. */
        val olybible: Api? get() = getolybible()

        /**
         * Builds the proxy for Development().getDevelopmentOlyBible() once and stores it in
         * services. Later calls return that stored proxy, and the olybible property reads through
         * this function, so both give the same instance.
         */
        fun getolybible(): Api? {

            if (services == null) {
                services = Retrofit.Builder()
                    .baseUrl(Development().getDevelopmentOlyBible())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .client(defaultOkHttpClient())
                    .build()
                    .create(Api::class.java)
            }

            return services!!
        }

        /**
         * Uses the same builder chain as getolybible, but against Development().getLiveUrl() and
         * without caching. The two proxies can therefore target different hosts while exposing
         * identical methods, and every call here returns a new proxy.
         */
        fun liveserverolybible(): Api? {

            return Retrofit.Builder()
                .baseUrl(Development().getLiveUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .client(defaultOkHttpClient())
                .build()
                .create(Api::class.java)
        }

        /**
         * This function and the readingplanApi property share a name, which Kotlin allows because
         * one is a function and the other a property. Inside the body, readingplanApi without
         * parentheses is the cache slot, filled once with a proxy for
         * Development().getReadingPlanUrl().
         */
        fun readingplanApi(): Api? {
            if (readingplanApi == null) {
                readingplanApi = Retrofit.Builder()
                    .baseUrl(Development().getReadingPlanUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .client(defaultOkHttpClient())
                    .build()
                    .create(Api::class.java)
            }
            return readingplanApi!!
        }

        /**
         * Builds the proxy for Development().getcommentrybibleUrl() on the first call and caches
         * it in commentrybible for later calls.
         */
        fun commentrybibleApi(): Api? {
            if (commentrybible == null) {
                commentrybible = Retrofit.Builder()
                    .baseUrl(Development().getcommentrybibleUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .client(defaultOkHttpClient())
                    .build()
                    .create(Api::class.java)
            }
            return commentrybible!!
        }

        /**
         * Api.FontFamilyApi() with no arguments is this factory, and the cache slot is the
         * lower-case fontFamilyApi property. Calling FontFamilyApi(packageName, languageCode) on a
         * proxy is the separate font-list endpoint declared further down.
         */
        fun FontFamilyApi(): Api? {
            if (fontFamilyApi == null) {
                fontFamilyApi = Retrofit.Builder()
                    .baseUrl(Development().getFontUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .client(defaultOkHttpClient())
                    .build()
                    .create(Api::class.java)
            }
            return fontFamilyApi!!
        }

        /**
         * Caches the proxy for Development().getSoicalLoginURL() in SocialLoginApi. The first call
         * fixes the base URL that later callers receive.
         */
        fun SocialLoginAndStoreDatas(): Api? {
            if (SocialLoginApi == null) {
                SocialLoginApi = Retrofit.Builder()
                    .baseUrl(Development().getSoicalLoginURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .client(defaultOkHttpClient())
                    .build()
                    .create(Api::class.java)
            }

            return SocialLoginApi!!
        }

        /**
         * Builds a proxy on Development().getMusicUrl() again on every call. Unlike most factories
         * it is declared to return a non-null Api, so callers need no null handling.
         */
        fun getInstance(): Api {

            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Development().getMusicUrl())
                .client(client)
                .client(defaultOkHttpClient())
                .build()
                .create(Api::class.java)
        }

        /**
         * Builds a proxy on Development().getskyraanappsApi() with the same chain, uncached and
         * non-null.
         */
        fun create_story(): Api {
            return Retrofit.Builder()
                .baseUrl(Development().getskyraanappsApi())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .client(defaultOkHttpClient())
                .build()
                .create(Api::class.java)
        }
        /**
         * Builds a proxy on Development().bibleProduct(), uncached. The imported response class
         * used by getProductList is also named bibleProduct. Kotlin keeps type names and function
         * names apart, so Call<bibleProduct> there still means the class.
         */
        fun bibleProduct(): Api {
            return Retrofit.Builder()
                .baseUrl(Development().bibleProduct())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .client(defaultOkHttpClient())
                .build()
                .create(Api::class.java)
        }
    }



    /**
     * Sends only app_id, and Gson maps the JSON reply onto appid.
     */
    @POST("api/category_list_by_app_id")
    @FormUrlEncoded
    fun fetchcategories(
        @Field("app_id") app_id : String

    ):Call<appid>

    /**
     * Uses the same path and field as fetchcategories and differs only in the response model. The
     * same JSON is read into playlist_model, and Gson by default skips JSON properties the model
     * does not declare.
     */
    @POST("api/category_list_by_app_id")
    @FormUrlEncoded
    fun songplaylist(
        @Field("app_id") app_id : String
    ):Call<playlist_model>

    /**
     * Both fields are required strings, and an empty string is still sent as an empty field value.
     */
    @POST("api/get_popular_album_list_api")
    @FormUrlEncoded
    fun searchpopularsonglist(
        @Field("app_id") app_id : String,
        @Field("language_code")language_code : String
    ):Call<popularListApi>

    /**
     * Looks up one song by song_id in the given language, and the reply is parsed into
     * singleSongDetailsshare.
     */
    @POST("api/get_songs_list_by_song_id")
    @FormUrlEncoded
    fun singleSongDetailsWhenSharedata(
        @Field("song_id") song_id : String,
        @Field("language_code") language_code : String
    ): Call<singleSongDetailsshare>


    /**
     * Sends three fields. The trailing comma after language_code is allowed since Kotlin 1.4 and
     * adds no parameter.
     */
    @FormUrlEncoded
    @POST("api/get_song_list_by_search")
    fun songListSearch(
        @Field("app_id")app_id:String,

        @Field("search")search:String,
        @Field("language_code")language_code:String,


    ):Call<songListsearch>


    /**
     * Sends only search, without the app_id or language_code that songListSearch adds.
     */
    @FormUrlEncoded
    @POST("api/get_movie_list_by_search")
    fun movieListSearch(
        @Field("search")search:String

    ):Call<searchmovieList>

    /**
     * Sends only search, and the reply is parsed into artistsearhList.
     */
    @FormUrlEncoded
    @POST("api/get_singer_list_by_search")
    fun artistListSearch(
        @Field("search")search:String
    ):Call<artistsearhList>

    /**
     * The leading comma on the second line is just formatting, and both movie_id and language_code
     * are sent.
     */
    @FormUrlEncoded
    @POST("api/get_songs_list_by_movie_id")
    fun movieSongList(
        @Field("movie_id") movie_id : String
        , @Field("language_code")language_code:String
    ):Call<moviesonglistApi>


    /**
     * The single more field is forwarded as given, and the reply is parsed into singercategorys.
     */
    @POST("api/get_top_singer_list")
    @FormUrlEncoded
    fun singersCategory(
        @Field("more") more:String
    ):Call<singercategorys>


    /**
     * Shares the lone more field with singersCategory but posts to the movie list path.
     */
    @POST("api/get_top_movie_list")
    @FormUrlEncoded
    fun topmoviecatgoryList(
        @Field("more") more:String

    ):Call<moviecatgorys>

    @POST("api/last_fetched_song_list")
    @FormUrlEncoded
    fun getnewaddSongList(
        @Field("category_id") category_id:String,
        @Field("song_id") song_id : String,
        @Field("language_code") language_code : String
    ): Call<getnewaddedsongList>

    /**
     * Fetches the song list of one category, reading the reply into musiccategorySongList.
     */
    @POST("api/get_songs_list_by_category_id")
    @FormUrlEncoded
    fun musiccat_songList(
        @Field("category_id") category_id:String,
        @Field("language_code")language_code:String
    ):Call<musiccategorySongList>

    /**
     * Sends app_id and language_code, and the reply model holds deleted song and category ids.
     */
    @POST("api/get_deleted_song_list_by_app_id")
    @FormUrlEncoded
    fun deleteSongAndCategoryListByAppId(
        @Field("app_id") app_id:String,
        @Field("language_code")language_code:String
    ):Call<deletedsongidandcategoryidsEntity>



    /**
     * Fetches songs by singer_id, with the reply parsed into singerDetails.
     */
    @FormUrlEncoded
    @POST("api/get_songs_list_by_singer_id")
    fun singerDetailsApi(
        @Field("singer_id") singer_id:String,
        @Field("language_code")language_code:String
    ):Call<singerDetails>

    /**
     * Sends search together with country_id.
     */
    @FormUrlEncoded
    @POST("api/get_city_list_by_search")
    fun getCitySearchVM(
        @Field("search") search:String,
        @Field("country_id") country_id : String
    ):Call<getCity>

    /**
     * Takes only state_id, and the reply is parsed into cityList.
     */
    @FormUrlEncoded
    @POST("api/get_city_list_by_state")
    fun getCityListByState(
        @Field("state_id") state_id:String
    ):Call<cityList>

    /**
     * Takes only country_id, and the reply is parsed into stateList.
     */
    @FormUrlEncoded
    @POST("api/get_state_list_by_country")
    fun getstateListByCountry(
        @Field("country_id") country_id:String
    ):Call<stateList>

    @POST("api/get_country_list")
    fun getCountryList():Call<countryListmodel>


    /**
     * The parameter is named song_id_last, but the key on the wire is song_id, the same key that
     * getnewaddSongList and getNewSongsFromSingerPager send.
     */
    @POST("api/last_fetched_song_list_by_movie_id")
    @FormUrlEncoded
    fun getNewSongsFromMoviePager(
       @Field("movie_id") movie_id : String,
       @Field("song_id") song_id_last : String,
        @Field("language_code") language_code : String
    ): Call<getnewlyaddedsongListinmovie>


    /**
     * Mirrors getNewSongsFromMoviePager with singer_id in place of movie_id.
     */
    @POST("api/last_fetched_song_list_by_singer_id")
    @FormUrlEncoded
    fun getNewSongsFromSingerPager(
        @Field("singer_id") singer_id : String,
        @Field("song_id") song_id_last : String,
        @Field("language_code") language_code : String
    ): Call<getnewlyaddedsonginsinger>


    /**
     * Posts to the same path as update_category but sends timestamp_input where that method sends
     * category_id. The reply is parsed into getnewaddedcategorys.
     */
    @POST("api/last_fetched_category")
    @FormUrlEncoded
    fun getnewadddedCategoryList(
        @Field("app_id") app_id :  String,
        @Field("timestamp_input") timestamp_input : String
    ): Call<getnewaddedcategorys>

    /**
     * The path starts with '/', so Retrofit resolves it from the host root and discards any path
     * segments in the base URL. Paths without the slash are appended to the base URL's path.
     */
    @POST("/api/Event/event_list_by_app_id")
    @FormUrlEncoded
    fun getPopupImages(
        @Field("images_category_id") images_category_id :  String,
        @Field("image_trending") image_trending : String
    ): Call<imagecatergories>


    /**
     * Sends question_category_id, and the reply is parsed into questionidbycatid.
     */
    @FormUrlEncoded
    @POST("api/question_list_by_category_id")
    fun get_question_by_catid(
        @Field("question_category_id") question_category_id: String
    ):Call<questionidbycatid>

    /**
     * Sends a question_id with the question_version the caller holds, and the reply is parsed into
     * updatedquestions.
     */
    @FormUrlEncoded
    @POST("api/updated_questions")
    fun get_update_question(
        @Field("question_id") question_id: String,
        @Field("question_version") question_version: String
    ):Call<updatedquestions>

    /**
     * Sends only app_id.
     */
    @FormUrlEncoded
    @POST("api/trending_words")
    fun get_trending_words(
        @Field("app_id") app_id: String
    ):Call<trendingwords>

    /**
     * Pairs song_id with song_version in the same way get_update_question pairs a question with
     * its version.
     */
    @FormUrlEncoded
    @POST("api/updated_song_check_api")
    fun getSongUpdate(
        @Field("song_id") song_id: String,
        @Field("song_version") song_version: String
    ):Call<updatesong>

    /**
     * Both song_id and flag are sent as plain strings.
     */
    @FormUrlEncoded
    @POST("api/songs_count_status")
    fun listenerApi(
        @Field("song_id") song_id: String,
        @Field("flag") flag: String
    ):Call<listenercount>

    /**
     * See getnewadddedCategoryList for the other method on this path. This one sends category_id,
     * and its reply is parsed into update_category.
     */
    @FormUrlEncoded
    @POST("api/last_fetched_category")
    fun update_category(
        @Field("app_id") app_id: String,
        @Field("category_id") category_id: String
    ):Call<update_category>

    /**
     * Returns the same subcat model as gets_catid, although it uses a different path.
     */
    @FormUrlEncoded
    @POST("api/last_fetched_sub_category")
    fun update_subcategory(
        @Field("app_id") app_id: String,
        @Field("sub_category_id") sub_category_id: String
    ):Call<subcat>

    /**
     * Sends app_id and question_id to api/last_fetched_question.
     */
    @FormUrlEncoded
    @POST("api/last_fetched_question")
    fun update_question_list(
        @Field("app_id") app_id: String,
        @Field("question_id") question_id: String
    ):Call<update_question_list>

    /**
     * Has the same eight fields as UserLogin but posts to login1 and parses into loginServer.
     * Every field is a non-null String, so unused fields such as otp must still be passed some
     * string.
     */
    @FormUrlEncoded
    @POST("login1")
    fun LoginServer(

        @Field("typeid") typeid: String,
        @Field("name") name: String,
        @Field("device_id") device_id: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("otp") otp: String,
        @Field("oauth_id") oauth_id: String,
        @Field("profile_image_url") profile_image_url: String

    ) : Call<loginServer>


    /**
     * Posts to login, the path signinApi also uses, with eight string fields including otp.
     */
    @FormUrlEncoded
    @POST("login")
    fun UserLogin(

        @Field("typeid") typeid: String,
        @Field("name") name: String,
        @Field("device_id") device_id: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("otp") otp: String,
        @Field("oauth_id") oauth_id: String,
        @Field("profile_image_url") profile_image_url: String

        ) : Call<loginApi>
    /**
     * Sends four fields, and mobileno is a string like the rest.
     */
    @FormUrlEncoded
    @POST("register")
    fun UserRegister(

        @Field("name") name: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("mobileno") mobileno: String
    ) : Call<registerEnitity>

    /**
     * library is one string field, so any structured data must be serialized to text before the
     * call.
     */
    @FormUrlEncoded
    @POST("store_library")
    fun storeDatas(
        @Field("user_id") user_id: String,
        @Field("library") library: String,
        @Field("account_token") account_token: String
    ): Call<Storedatas>

    /**
     * Sends user_id together with account_token.
     */
    @FormUrlEncoded
    @POST("getallnotifyoptions")
    fun getUserAllData(
        @Field("user_id") user_id: String,
        @Field("account_token") account_token: String
    ): Call<getAllUserDatas>

    /**
     * Identifies a verse by version_id, book_num, chapter_num and verse_num, sends the new notes
     * text, and authenticates with user_id and account_token.
     */
    @FormUrlEncoded
    @POST("updatenotifyoptions")
    fun UpdateNotes(
        @Field("version_id") version_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("notes") notes: String,
        @Field("user_id") user_id: String,
        @Field("account_token") account_token: String
    ): Call<noteUpdateEntity>

    /**
     * Sends twelve fields, including the same verse key as UpdateNotes. All of them are non-null
     * Strings, so Retrofit's rule of omitting null fields never applies here.
     */
    @FormUrlEncoded
    @POST("notifyoptions")
    fun AddUserDataToServer(
        @Field("typeid") typeid: String,
        @Field("device_id") device_id: String,
        @Field("device_type") device_type: String,
        @Field("app_name") app_name: String,
        @Field("notes") notes: String,
        @Field("colorcode") colorcode: String,
        @Field("version_id") version_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("user_id") user_id: String,
        @Field("account_token") account_token: String
    ): Call<storedatatoApi>

    /**
     * Uses typeid plus the same verse key and credentials as AddUserDataToServer, but sends no
     * notes or colorcode.
     */
    @FormUrlEncoded
    @POST("deletenotifyoptions")
    fun DeleteDatas(
        @Field("typeid") typeid: String,
        @Field("version_id") version_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("user_id") user_id: String,
        @Field("account_token") account_token: String
    ): Call<deleteStoredatas>

    /**
     * Sends only email.
     */
    @FormUrlEncoded
    @POST("verifyemail")
    fun registerEmailVerfication(
        @Field("email") email: String
    ): Call<registerEmailVerfication>

    /**
     * As a suspend function this returns the parsed body directly. It throws HttpException on a
     * non-2xx status and IOException on network failure, so callers handle errors with try/catch
     * in a coroutine instead of a Callback.
     */
    @FormUrlEncoded
    @POST("verifyemailwithotp")
    suspend fun getOTPandVerifyOTP(
        @Field("email") email: String,
        @Field("otp") otp: String
    ): otpverifiycation_and_otpsend

    /**
     * Sends only email to loginotp.
     */
    @FormUrlEncoded
    @POST("loginotp")
    fun Loginotp(
        @Field("email") email: String
    ): Call<loginEmailVerification>

    /**
     * Posts to login like UserLogin but has no otp field. typeid is an Int, which is written as
     * its decimal text.
     */
    @FormUrlEncoded
    @POST("login")
    fun signinApi(
        @Field("typeid") typeid: Int,
        @Field("name") name: String,
        @Field("device_id") device_id: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("oauth_id") oauth_id: String,
        @Field("profile_image_url") profile_image_url: String
    ): Call<Loginpage>

    /**
     * Sends email, password and account_token.
     */
    @FormUrlEncoded
    @POST("setpassword")
    fun passwordset_api(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("account_token") account_token: String
    ): Call<passwordset>

    /**
     * Sends user_id, delete_reason and account_token.
     */
    @FormUrlEncoded
    @POST("deleteuser")
    fun deletuseraccount(
        @Field("user_id") user_id: String,
        @Field("delete_reason") delete_reason: String,
        @Field("account_token") account_token: String
    ): Call<deleteUserAccount>

    /**
     * Sends only email.
     */
    @FormUrlEncoded
    @POST("forgetpassword")
    fun ForgettenPassword(
        @Field("email") email: String
    ): Call<forgettenPassword>

    /**
     * The code goes under the key otp_code, whereas the login methods use otp.
     */
    @FormUrlEncoded
    @POST("verifyotp")
    fun verify_Login_ForgettenPassword_Otp(
        @Field("typeid") typeid: String,
        @Field("email") email: String,
        @Field("otp_code") otp_code: String
    ): Call<forgettenpassword_otpverify>



    /**
     * Sends sub_category_id, and the reply is parsed into questions.
     */
    @FormUrlEncoded
    @POST("api/question_list_by_sub_category_id")
    fun gets_question(
        @Field("sub_category_id") sub_category_id: String
    ):Call<questions>

    /**
     * Fetches one question by question_id, parsed into NewQuestionV2.
     */
    @FormUrlEncoded
    @POST("api/question_detail")
    fun gets_answer(
        @Field("question_id") question_id: String

    ):Call<NewQuestionV2>

    /**
     * Sends search and app_id.
     */
    @FormUrlEncoded
    @POST("api/question_search")
    fun gets_search(
        @Field("search") search: String,
        @Field("app_id") app_id: String
    ):Call<search>

    /**
     * Sends category_id, and the reply is parsed into subcat.
     */
    @FormUrlEncoded
    @POST("api/sub_category_list")
    fun gets_catid(
        @Field("category_id") category_id: String
    ):Call<subcat>

    /**
     * The PHP path is relative, so it is appended to the base URL's path. There are fourteen
     * fields, and the two Int fields, dev_app_id and dev_id_type, are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("BibleReplications/dev/v1/API/UpdateDeviceToAndroid.php")
    fun sendPosts(

        @Field("dev_app_id") dev_app_id:Int,
        @Field("dev_id_type")dev_id_type:Int,
        @Field("appDeviceId")appDeviceId:String,
        @Field("dev_gcm_id")dev_gcm_id:String,
        @Field("userid")userid:String,
        @Field("appDevice")appDevice:String,
        @Field("appmode")appmode:String,
        @Field("appName")appName:String,
        @Field("appVersion")appVersion:String,
        @Field("latitude")latitude:String,
        @Field("longitude")longitude:String,
        @Field("deviceVersion")deviceVersion:String,
        @Field("language")language:String,
        @Field("country_code")country_code:String

    ): Call<updateDeviceToken>


    /**
     * Sends app_id with a page value as a string, and the reply is parsed into imagecatapp.
     */
    @FormUrlEncoded
    @POST("api/Quotes/category_list_by_app_id")
    fun Textquotes(
        @Field("app_id") app_id: String,
        @Field("page") page:String
    ):Call<imagecatapp>

    /**
     * Same path, fields and response type as Textquotes, so the two behave identically.
     */
    @FormUrlEncoded
    @POST("api/Quotes/category_list_by_app_id")
    fun Textquotes1(
        @Field("app_id") app_id: String,
        @Field("page") page:String
    ):Call<imagecatapp>

    /**
     * Pages through one video category using the video_category_id and page fields.
     */
    @FormUrlEncoded
    @POST("api/Video/video_list_by_category_id")
    fun videoplay(
        @Field("video_category_id") video_category_id:String,
        @Field("page")page : String
    ):Call<videolist>

    /**
     * Video categories are parsed into imagecatapp, the same model that the quote and image
     * category lists use.
     */
    @FormUrlEncoded
    @POST("api/Video/category_list_by_app_id")
    fun video(
        @Field("app_id")app_id: String,
        @Field("page") page:String
    ):Call<imagecatapp>
    /**
     * Sends quotes_category_id, and the reply is parsed into textquotesApi.
     */
    @FormUrlEncoded
    @POST("api/Quotes/quotes_list_by_category_id")
    fun Textedit(
        @Field("quotes_category_id") quotes_category_id: String
    ):Call<textquotesApi>

    /**
     * Sends version_id, book_id and chapter_id to a PHP path relative to the base URL.
     */
    @FormUrlEncoded
    @POST("BibleReplications/dev/v1/API/version_videos.php")
    fun chapterwiseVideoApi(
        @Field("version_id") version_id: String,
        @Field("book_id") book_id: String,
        @Field("chapter_id") chapter_id: String
    ):Call<chapterwisevideo>


    /**
     * This is the suspend form of Textedit, with the same path and field. It returns textquotesApi
     * or throws, as getOTPandVerifyOTP does.
     */
    @FormUrlEncoded
    @POST("api/Quotes/quotes_list_by_category_id")
    suspend fun Textedit1(
        @Field("quotes_category_id") quotes_category_id: String
    ):textquotesApi

    /**
     * Sends images_category_id, and the reply is parsed into imagecatergories.
     */
    @FormUrlEncoded
    @POST("api/Image/images_list_by_category_id")
    fun Image_Show(
        @Field("images_category_id") images_category_id: String
    ):Call<imagecatergories>

    /**
     * Same request as Image_Show, and the reversed annotation order makes no difference to
     * Retrofit.
     */
    @POST("api/Image/images_list_by_category_id")
    @FormUrlEncoded
    fun Image_Show1(
        @Field("images_category_id") images_category_id: String
    ):Call<imagecatergories>

    /**
     * The Kotlin parameter is appId, and the wire key is app_id.
     */
    @FormUrlEncoded
    @POST("api/Image/category_list_by_app_id")
    fun Image_Ca(
        @Field("app_id") appId: String
    ):Call<imagecatapp>

    /**
     * Same path, field and model as Image_Ca.
     */
    @FormUrlEncoded
    @POST("api/Image/category_list_by_app_id")
    fun Wallpaper_cat(
        @Field("app_id") appId: String
    ):Call<imagecatapp>

    /**
     * Sends package_name and language_code, and the reply is parsed into homebanner.
     */
    @FormUrlEncoded
    @POST("api/Banner/get_banner_list_by_package_name")
    fun gethomebannerApi(
        @Field("package_name") package_name: String,
        @Field("language_code") language_code: String
    ):Call<homebanner>
    /**
     * Sends four string fields, including device_id, to the image abuse report path.
     */
    @FormUrlEncoded
    @POST("api/Image/report_media_abuse")
    fun reportApi(
        @Field("image_id") image_id: String,
        @Field("device_id") device_id: String,
        @Field("report_title") report_title: String,
        @Field("report_message") report_message: String
    ):Call<report_Api>


    /**
     * Sends calendar_id and calendar_version to api/Calendar/updated_questions.
     */
    @FormUrlEncoded
    @POST("api/Calendar/updated_questions")
    fun UpdateCalendarApi(
        @Field("calendar_id") calendar_id: String,
        @Field("calendar_version") calendar_version: String
    ):Call<CalendarFestivalUpdateEntity>

    /**
     * The Kotlin names appid and fetchyear are sent as app_id and last_fetched_year. The order of
     * arguments must follow the parameter list, not the keys.
     */
    @FormUrlEncoded
    @POST("api/Calendar/calendar_list_last_fetched_year")
    fun getcalendar(
        @Field("app_id") appid: String,
        @Field("year") year: String,
        @Field("last_fetched_year") fetchyear: String,
        @Field("festival_type") festival_type: String
    ):Call<festivalstorage>

    /**
     * Takes all three ids as strings, and the reply model is shared with the two church lookups
     * below.
     */
    @FormUrlEncoded
    @POST("api/get_near_by_church_list_by_country_state_city")
    fun nearbychurchgetBycountry_city_state(
        @Field("country_id") country_id: String,
        @Field("state_id") state_id: String,
        @Field("city_id") city_id: String

    ):Call<nearby_long_lat_church>

    /**
     * Longitude comes before latitude in the parameter list, so positional callers must pass them
     * in that order. kilometer is sent as text.
     */
    @FormUrlEncoded
    @POST("api/get_near_by_church_list_by_latitude_and_longitude")
    fun getchurchbyLong_lat(
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("kilometer") kilometer: String

    ):Call<nearby_long_lat_church>

    /**
     * The Kotlin name is churchName, but it is sent under the key search alongside city_id.
     */
    @FormUrlEncoded
    @POST("api/get_church_list_by_search")
    fun getSearchChurch(
        @Field("search") churchName:String,
        @Field("city_id")city_id:String
    ):Call<nearby_long_lat_church>

    /**
     * The response model audiobible is imported from the navigation package. The Kotlin name
     * responcetype is sent as response_type.
     */
    @FormUrlEncoded
    @POST("BibleReplications/dev/v1/API/getAppInfo.php")
    fun audiobible(
        @Field("ios_bundle_id") iosbundleid:String,
        @Field("ios_apple_id") iosappleid:String,
        @Field("android_package_name") package_name:String,
        @Field("last_fetched_timestamp") last_fetched_timestamp:String,
        @Field("except_product_ids") except_product_ids:String,
        @Field("response_type") responcetype:String,

    ):Call<audiobible>

    /**
     * Sends six string fields, including last_fetched_timestamp and except_product_ids, and the
     * reply is parsed into bibleProduct.
     */
    @FormUrlEncoded
    @POST("api/get_product_list")
    fun getProductList(
        @Field("country_code") country_code:String,
        @Field("device_type") device_type:String,
        @Field("package_name") package_name:String,
        @Field("app_version") app_version:String,
        @Field("last_fetched_timestamp") last_fetched_timestamp:String,
        @Field("except_product_ids") except_product_ids:String
    ):Call<bibleProduct>



    /**
     * The blank line between the annotations does not matter. The trailing comma after
     * chapter_number adds no field.
     */
    @FormUrlEncoded

    @POST("api/get_bible_list_by_app_id")
    fun commentrybibledatas(

        @Field("app_id")app_id:String,
        @Field("book_number")book_number:String,
        @Field("chapter_number")chapter_number:String,
    ):Call<commentrybible>

    /**
     * The leading '/' resolves the path from the host root, as getPopupImages does.
     */
    @FormUrlEncoded
    @POST("/api/get_font_list_by_package_name")
    fun FontFamilyApi(
        @Field("package_name") package_name:String,
        @Field("language_code") language_code:String

    ):Call<fontFamilyApi>

    /**
     * Sends eleven fields. The Kotlin names order_id and versionName go out as transaction_id and
     * app_version.
     */
    @FormUrlEncoded
    @POST("CreateSubscription")
    fun createSubscriptionApi(
        @Field("product_id") product_id: String,
        @Field("purchase_time") purchase_time: String,
        @Field("transaction_id") order_id: String,
        @Field("device_id") device_id: String,
        @Field("device_type") device_type: String,
        @Field("country_code") country_code: String,
        @Field("app_name") app_name: String,
        @Field("duration_type") duration_type: String,
        @Field("user_id") user_id: String,
        @Field("bundle_id") bundle_id: String,
        @Field("app_version") versionName: String


    ): Call<createSub>


    /**
     * Sends only user_id, and the reply is parsed into getSub.
     */
    @FormUrlEncoded
    @POST("GetSubscription")
    fun GetSubscription(
        @Field("user_id") user_id: String

    ): Call<getSub>
    /**
     * Sends category_id and parses the reply into planbycategories.
     */
    @FormUrlEncoded
    @POST("api/v1/plan/plans_list_by_cat_id")
    fun planbycategories(@Field("category_id") category_id: String):Call<planbycategories>

    /**
     * Sends only package_name.
     */
    @FormUrlEncoded
    @POST("api/v1/plan/category_list")
    fun readingplancategoryList(
        @Field("package_name") package_name: String
    ):Call<readingplancategoryList>

    /**
     * number_of_day is sent as a string together with package_name.
     */
    @FormUrlEncoded
    @POST("api/v1/plan/get_plans")
    fun getplanslist(
        @Field("package_name") package_name: String,
        @Field("number_of_day") number_of_day: String
    ):Call<getplans>

    /**
     * Sends plan_id and parses the reply into relatedplans.
     */
    @FormUrlEncoded
    @POST("api/v1/plan/related_plan")
    fun api_for_reletedplan(
        @Field("plan_id") plan_id: String
    ):Call<relatedplans>

    /**
     * Sends user_id, device_id, country_code and plan_id.
     */
    @FormUrlEncoded
    @POST("api/v1/plan/plan_hit_count")
    fun apiPlanHitcount(
        @Field("user_id") user_id: String,
        @Field("device_id") device_id: String,
        @Field("country_code") country_code: String,
        @Field("plan_id") plan_id: String
    ):Call<planhitcount>

    /**
     * The argument is sent under the key search_plan.
     */
    @FormUrlEncoded
    @POST("api/v1/plan/search_plan")
    fun plan_search(
        @Field("search_plan") plan_search: String
    ):Call<readingplan_search>

    /**
     * dev_app_id is an Int sent as text. The reply reuses updateDeviceToken, the model that
     * sendPosts returns.
     */
    @FormUrlEncoded
    @POST("BibleReplications/dev/v1/API/ViewedPushNotifyToAndroid.php")
    fun fetchPushNotify(
        @Field("dev_app_id") dev_app_id:Int,
                                @Field("package_name") package_name:String,
                                @Field("appDeviceId")appDeviceId:String,
                                @Field("push_notify_id")push_notify_id:String,
    ): Call<updateDeviceToken>

    /**
     * Sends package_name and app_type, and the reply is parsed into adsManager.
     */
    @FormUrlEncoded
    @POST("api/get_ads_list_by_package_name")
    fun getAds(
        @Field("package_name")package_name:String,
        @Field("app_type")app_type:String
    ):Call<adsManager>



}
