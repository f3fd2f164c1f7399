/*
 * Exercises the storage behind favourites and the media and story caches, each through its
 * repository or view model over a DAO from bibleDatabase: favourite images, wallpapers, videos and
 * churches, Bible story categories, subcategories and questions, the artist, movie and playlist
 * tables, and products. Tests insert rows, then check, list, update and delete them by key and
 * assert that only the targeted rows changed. Rows go in with id 0, and the two helpers fix every
 * field but the id and grouping key.
 */
package com.velrovan.nivstudybibleandcommentary

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.ProductData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.RepositoryForProduct
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VideoEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.subcategory_table
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.churchFav
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.productDao_Impl
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.artistdetails
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.moviedetails
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.playlist_details
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.Video_Reprosity
import com.velrovan.nivstudybibleandcommentary.repository.biblestory_rep.repository_category
import com.velrovan.nivstudybibleandcommentary.repository.biblestory_rep.repository_question
import com.velrovan.nivstudybibleandcommentary.repository.biblestory_rep.repository_subcategory
import com.velrovan.nivstudybibleandcommentary.repository.churchFavrepository
import com.velrovan.nivstudybibleandcommentary.repository.favourite_wall_reposity
import com.velrovan.nivstudybibleandcommentary.repository.musicPlayer_repository.artistdetails_rep
import com.velrovan.nivstudybibleandcommentary.repository.musicPlayer_repository.moviedetails_rep
import com.velrovan.nivstudybibleandcommentary.repository.musicPlayer_repository.playlist_details_rep
import com.velrovan.nivstudybibleandcommentary.viewModel.Favouriteviewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesAndMediaStorageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use asks bibleDatabase.getInstance for the database again.
     */
    private val db get() = bibleDatabase.getInstance(app)

    /**
     * Runs before each test, so every test begins after the same freshDatabase call.
     */
    @Before
    fun setUp() = StubServer.freshDatabase()

    /**
     * A question row keyed by id under subcategory subcat; every other field is fixed.
     */
    private fun question(id: String, subcat: String) =
        questionpage(0, id, "name $id", "img", "desc", "short", false, false, 0, 0, 0, false, false, 0, subcat, "1")

    /**
     * A product keyed by id with the given type, which selectMom filters on.
     */
    private fun product(id: String, type: String) =
        ProductData(0, "desc", id, "img", "link", "name $id", "short", type, 1, 10, false, 0)

    @Test
    fun favouriteImagesAreAddedCheckedListedNewestFirstAndRemoved() {
        val model = Favouriteviewmodel(app)
        model.insertimages(favourite(0, "img1", "https://x/1.jpg", 100))
        model.insertimages(favourite(0, "img2", "https://x/2.jpg", 200))
        assertTrue(model.checkfavimage("img1"))
        // img2, added second and with the larger number, lists first.
        assertEquals(listOf("img2", "img1"), model.getallimages_List().map { it.image_id })
        model.deleteimage("img1")
        // the check after a delete is false, and the other favourite stays
        assertFalse(model.checkfavimage("img1"))
        assertEquals(listOf("img2"), model.getallimages_List().map { it.image_id })
    }

    @Test
    fun favouriteWallpapersAndVideosAreStoredCheckedAndRemovedById() {
        val walls = favourite_wall_reposity(db.wallpaperfavouriteDao())
        walls.insertdata(wallpaper_favourite(0, "w1", "https://x/w1.jpg", 1))
        assertTrue(walls.checkfaver("w1"))
        walls.deleteimageid("w1")
        assertFalse(walls.checkfaver("w1"))

        val videos = Video_Reprosity(db.videoDao())
        videos.insertvideo(VideoEntity(0, "v1", "thumb", "One", "url1", "yt", "3:00"))
        videos.insertvideo(VideoEntity(0, "v2", "thumb", "Two", "url2", "yt", "4:00"))
        assertTrue(videos.checkvideo("v1"))
        videos.deletevideo("v1")
        assertFalse(videos.checkvideo("v1"))
        // Deleting v1 leaves only v2 in the read-back, and Delete then empties the table.
        assertEquals(listOf("v2"), videos.readAllAfterDeleteVideo().map { it.video_id })
        videos.Delete()
        assertTrue(videos.readAllAfterDeleteVideo().isEmpty())
    }

    @Test
    fun favouriteChurchesAreStoredReadAndRemoved() {
        val churches = churchFavrepository(db.cityFavDao())
        churches.inserFavChurch(churchFav("c7"))
        // Inserting c7 twice still leaves one row, and the stored row equals a fresh
        // churchFav("c7").
        churches.inserFavChurch(churchFav("c7"))
        assertTrue(churches.getSingleChruchFavBoolean("c7"))
        assertEquals(churchFav("c7"), churches.getSingleChruchFav("c7"))
        assertEquals(1, churches.getAllChruchFav().size)
        churches.deleteFavChurch("c7")
        assertFalse(churches.getSingleChruchFavBoolean("c7"))
    }

    @Test
    fun bibleStoryCategoriesSubCategoriesAndQuestionsAreStoredAndMarked() {
        val categories = repository_category(db.categoryDao())
        categories.insert(category_table(0, "cat1", "Stories", "d", "i", "1"))
        assertTrue(categories.check_catIdisenable("cat1"))
        assertEquals(1, categories.display().size)

        val subcategories = repository_subcategory(db.subcategoryDao())
        subcategories.insert(subcategory_table(0, "sub1", "cat1", "Moses", "i", "d"))
        subcategories.insert(subcategory_table(0, "sub2", "cat2", "David", "i", "d"))
        // display filters subcategories by category id, so cat2's row is left out, yet
        // subcategoryishere finds sub2 by its own id though no cat2 category row exists.
        assertEquals(listOf("sub1"), subcategories.display("cat1").map { it.sub_category_id })
        assertTrue(subcategories.subcategoryishere("sub2"))

        val questions = repository_question(db.questionDao())
        questions.insert(question("q1", "sub1"))
        questions.insert(question("q2", "sub1"))
        assertTrue(questions.categoryIdIsHere("sub1"))
        assertEquals(setOf("q1", "q2"), questions.displayquestionbyid("sub1").map { it.questionId }.toSet())
        // The random-order query is checked only by count, since its order is not fixed.
        assertEquals(2, questions.getQuestionsInRandomOrder("sub1").size)

        questions.get_update_question("q1", "New name", "img2", "desc2", "short2")
        // get_update_question rewrites name, image, description and short text of q1 only, and
        // get_questionid reads that row back.
        assertEquals("New name", questions.get_questionid("q1").single().questionName)

        questions.get_favorite_update(true, "q1")
        questions.get_markasread_update(true, "q2")
        questions.notificationupdate(true, "q2")
        assertTrue(questions.getFavoriteStatus("q1") && questions.checkfav("q1"))
        assertEquals(listOf("q1"), questions.selectfavorite().map { it.questionId })
        assertTrue(questions.getMarkasReadStatus("q2"))
        assertEquals(listOf("q2"), questions.selectmarkasread().map { it.questionId })
        // Each flag is set on one question and each select returns only that one: q1 as favourite,
        // q2 as read and as notification-filled.
        assertEquals(listOf("q2"), questions.checknotificationfilled(true).map { it.questionId })

        // Deleting the category by id makes check_catIdisenable false.
        categories.deletecatgory("cat1")
        assertFalse(categories.check_catIdisenable("cat1"))
    }

    @Test
    fun musicCacheKeepsArtistsMoviesAndPlaylistsUpToDate() {
        val artists = artistdetails_rep(db.artistDao())
        artists.insertartistdetails(artistdetails(0, "s1", "Singer", "img", "about", "5"))
        artists.updateartistDetails("9", "s1", "img2", "about2", "Singer B")
        // The row comes back with id 1, the database-given id of the first insert, and with the
        // update's first argument, "9", in its last field.
        assertEquals(artistdetails(1, "s1", "Singer B", "img2", "about2", "9"), artists.getSingerDetails("s1"))
        // removeoldsinger takes a list of ids and removes those artists.
        artists.removeoldsinger(listOf("s1"))
        assertFalse(artists.checkIftheartistisAvilabele("s1"))

        val movies = moviedetails_rep(db.moviedetailsDao())
        movies.insertdata_moviedetails(moviedetails(0, "m1", "Album", "img", "3"))
        movies.insertdata_moviedetails(moviedetails(0, "m2", "Other", "img", "1"))
        movies.updatemoviedetails("Album 2", "4", "img2", "m1")
        assertEquals("m1", movies.getMovieIdFrommoviename("Album 2"))
        assertEquals("4", movies.getSingleMovieDetail("m1").most_count)
        // getMovieList returns the stored rows among the given ids, skipping m9, which was never
        // inserted; delteNotAvilableSong then removes the ids passed.
        assertEquals(listOf("m2"), movies.getMovieList(listOf("m2", "m9")).map { it.movie_id })
        movies.delteNotAvilableSong(listOf("m2"))
        assertFalse(movies.gettingmovieidisThere("m2"))

        val playlists = playlist_details_rep(db.playlistdetailsDao())
        playlists.insertplaylistdatas(playlist_details(0, "p1", "Hymns", "d", "i", 300))
        playlists.insertplaylistdatas(playlist_details(0, "p2", "Choir", "d", "i", 100))
        playlists.updatecategory("d2", "i2", "Choir 2", "p2", 500)
        assertEquals("Choir 2", playlists.getSingleCategoryDetails("p2").category_name)
        // p2's update raises its number to 500, above p1's 300, so both the max-timestamp and the
        // last-fetched queries return p2.
        assertEquals("p2", playlists.getMaxtimestamp_Music().category_id)
        assertEquals("p2", playlists.getLastFectedCategoryId().category_id)
        playlists.deleteCategoryId(listOf("p2"))
        playlists.deleteCategoryIdSingle("p1")
        // A list delete and a single delete together empty the playlist table.
        assertTrue(playlists.getAllplaylistdetails().isEmpty())
    }

    @Test
    fun productsAreStoredByTypeFavouritedAndDeletedThroughTheCheckedInDao() {
        val dao = db.productDao()
        // The database's productDao is checked to be a productDao_Impl before the repository wraps
        // it.
        assertTrue(dao is productDao_Impl)
        val products = RepositoryForProduct(dao)
        products.insert(listOf(product("a", "mom"), product("b", "baby")))
        products.insertProduct(product("c", "mom"))
        // selectMom filters by product type, giving a and c, while getAllProductId lists a, b and
        // c.
        assertEquals(listOf("a", "c"), products.selectMom("mom").map { it.product_id })
        assertEquals(listOf("a", "b", "c"), products.getAllProductId())

        // the favourite update matches the stored row's id
        products.addFavourite(products.checkId("b").single().copy(product_fav = true, product_favTime = 5))
        // Only b is favourite; a stays unfavoured, and favouriteContent(true) lists b alone.
        assertTrue(products.favornot("b"))
        assertFalse(products.favornot("a"))
        assertEquals(listOf("b"), products.favouriteContent(true).map { it.product_id })

        // A list delete removes both a and b, leaving c as the only row.
        products.delete(listOf("a", "b"))
        assertTrue(products.checkId("b").isEmpty())
        assertEquals(listOf("c"), products.selectAll().map { it.product_id })
    }

    @Test
    fun aFlagOrDeleteByKeyLeavesTheOtherRowsAndCanBeUndone() {
        val questions = repository_question(db.questionDao())
        questions.insert(question("q1", "sub1"))
        questions.insert(question("q2", "sub2"))
        // Setting q1's favourite flag leaves q2's false, and clearing it again takes q1 out of the
        // favourites.
        questions.get_favorite_update(true, "q1")
        assertFalse(questions.getFavoriteStatus("q2"))
        questions.get_favorite_update(false, "q1")
        assertFalse(questions.checkfav("q1"))
        assertTrue(questions.selectfavorite().isEmpty())
        // a question that is not stored is neither favourite nor read
        assertFalse(questions.getFavoriteStatus("none") || questions.getMarkasReadStatus("none"))

        val walls = favourite_wall_reposity(db.wallpaperfavouriteDao())
        walls.insertdata(wallpaper_favourite(0, "w1", "u1", 1))
        walls.insertdata(wallpaper_favourite(0, "w2", "u2", 2))
        // Deleting w1 by id leaves w2 in place.
        walls.deleteimageid("w1")
        assertTrue(walls.checkfaver("w2"))
    }
}
