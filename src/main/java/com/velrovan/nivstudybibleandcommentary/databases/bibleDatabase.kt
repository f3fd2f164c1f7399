/*
 * Declares the app's single Room database, file "bible_database", which holds the Bible text
 * tables next to the user's saved data and hands out one DAO per table group. getInstance builds
 * it once per process with double-checked locking. When the file is first created, BibleTextLoader
 * fills eng_book and verse from a JSON asset, so every DAO reading those tables sees the text from
 * the first query on. Queries may run on the main thread.
 */
package com.velrovan.nivstudybibleandcommentary.databases

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Bookmarks
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.NoteEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.ProductData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VideoEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.subcategory_table
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.calendar_notes
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.churchFav
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.commentrybibleEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.copyverse_entity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.eng_book
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.popupimageentity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.productDao
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.productDao_Impl
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_status_Entity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.refresher
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.versecolorSaver
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.artistdetails
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.moviedetails
import com.velrovan.nivstudybibleandcommentary.Room.Entitys.playlist_details
import com.velrovan.nivstudybibleandcommentary.dao.BibleDao
import com.velrovan.nivstudybibleandcommentary.dao.BibleSecondDao
import com.velrovan.nivstudybibleandcommentary.dao.Bookmark_dao
import com.velrovan.nivstudybibleandcommentary.dao.VideoDao
import com.velrovan.nivstudybibleandcommentary.dao.alarmclock_dao
import com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao.dao_category
import com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao.dao_question
import com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao.dao_subcategory
import com.velrovan.nivstudybibleandcommentary.dao.calendar_note_dao
import com.velrovan.nivstudybibleandcommentary.dao.cityFav_dao
import com.velrovan.nivstudybibleandcommentary.dao.commentrybible_dao
import com.velrovan.nivstudybibleandcommentary.dao.copyverse_dao
import com.velrovan.nivstudybibleandcommentary.dao.detail_dao
import com.velrovan.nivstudybibleandcommentary.dao.favourite_dao
import com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos.artist_dao
import com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos.moviedetails_dao
import com.velrovan.nivstudybibleandcommentary.dao.musicPlayer_daos.playlistdetails_dao
import com.velrovan.nivstudybibleandcommentary.dao.note_dao
import com.velrovan.nivstudybibleandcommentary.dao.popupimage_dao
import com.velrovan.nivstudybibleandcommentary.dao.readingplan_reminder_dao
import com.velrovan.nivstudybibleandcommentary.dao.readingplan_status_dao
import com.velrovan.nivstudybibleandcommentary.dao.readingplanactivity_dao
import com.velrovan.nivstudybibleandcommentary.dao.verse_dao
import com.velrovan.nivstudybibleandcommentary.dao.versecolorSaver_dao
import com.velrovan.nivstudybibleandcommentary.dao.verseoftheday_dao
import com.velrovan.nivstudybibleandcommentary.dao.wallpaperfavourite_dao
import org.json.JSONObject

/**
 * The version is 1 and no migrations are added in the builder below, so a change to any listed
 * entity needs the version raised and a migration. Otherwise Room refuses to open an existing
 * install.
 */
@Database(entities = [eng_book::class, verse::class, VerseDisplay::class, alarmclockentity::class,
    favourite::class, wallpaper_favourite::class, VideoEntity::class, churchFav::class,
    category_table::class, subcategory_table::class, questionpage::class,
    artistdetails::class, moviedetails::class, playlist_details::class, ProductData::class,
    Bookmarks::class, NoteEntity::class, versecolorSaver::class, copyverse_entity::class, commentrybibleEntity::class,
    refresher::class, calendar_notes::class,
    planday_activity::class, readingplan_reminder_Entity::class, readingplan_status_Entity::class, popupimageentity::class], version = 1, exportSchema = false)
abstract class bibleDatabase : RoomDatabase() {
    /**
     * bookDao (BibleDao) and booksDao (BibleSecondDao) are separate interfaces, each wrapped by
     * its own repository, BibleRep and BibleSecondRep.
     */
    abstract fun bookDao(): BibleDao
    abstract fun verseDao(): verse_dao
    abstract fun verseofthedaydao(): verseoftheday_dao
    abstract fun alarmclockDao(): alarmclock_dao
    abstract fun favdao(): favourite_dao
    abstract fun wallpaperfavouriteDao(): wallpaperfavourite_dao
    abstract fun videoDao(): VideoDao
    abstract fun cityFavDao(): cityFav_dao
    abstract fun categoryDao(): dao_category
    abstract fun subcategoryDao(): dao_subcategory
    abstract fun questionDao(): dao_question
    abstract fun artistDao(): artist_dao
    abstract fun moviedetailsDao(): moviedetails_dao
    abstract fun playlistdetailsDao(): playlistdetails_dao
    abstract fun booksDao(): BibleSecondDao
    abstract fun Bookmarkdao(): Bookmark_dao
    abstract fun noteDao(): note_dao
    abstract fun versecolorSaverDao(): versecolorSaver_dao
    abstract fun copyverseDao(): copyverse_dao
    abstract fun commentrybibleDao(): commentrybible_dao
    abstract fun detailDao(): detail_dao
    abstract fun calendarNoteDao(): calendar_note_dao
    abstract fun readingplanactivityDao(): readingplanactivity_dao
    abstract fun readingplanReminderDao(): readingplan_reminder_dao
    abstract fun readingplanStatusDao(): readingplan_status_dao
    abstract fun popupimageDao(): popupimage_dao

    /** productDao_Impl is the checked-in implementation; Room does not generate one for productDao. */
    fun productDao(): productDao = productDao_Impl(this)

    /**
     * Holds the one shared instance. The fast path in getInstance reads it without taking the
     * lock.
     */
    companion object {
        // Volatile makes the reference written by the building thread visible to other threads at
        // once, so the unlocked read sees either null or the built database.
        @Volatile
        private var INSTANCE: bibleDatabase? = null

        /** The screens read on the main thread, as the view models return plain lists. */
        fun getInstance(context: Context): bibleDatabase = INSTANCE ?: synchronized(this) {
            // This is the second check inside the lock: a thread that waited while another built
            // the database returns that instance instead of building a second one.
            // applicationContext keeps the database from holding on to an Activity.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, bibleDatabase::class.java, "bible_database")
                .allowMainThreadQueries()
                .addCallback(BibleTextLoader(context.applicationContext))
                .build().also { INSTANCE = it }
        }
    }

    /** Fills the book and verse tables from assets/database/bible.json when the database is made. */
    private class BibleTextLoader(private val context: Context) : Callback() {
        /**
         * Runs only when the database file is first created, not on later opens, so a changed
         * asset reaches only new installs or installs whose data was cleared.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            // The whole asset is read into one string and parsed in memory, and use closes the
            // reader. A missing file or malformed JSON throws here, while the database is being
            // created.
            val bible = JSONObject(context.assets.open("database/bible.json").bufferedReader().use { it.readText() })
            val books = bible.getJSONArray("books")
            for (i in 0 until books.length()) {
                // Each book is a positional array: index 0 goes to book_num, 1 to title, 2 to
                // short_title and 3 to chapter_count.
                val book = books.getJSONArray(i)
                // CONFLICT_REPLACE makes a row that clashes with an existing key replace it rather
                // than abort the load.
                db.insert("eng_book", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("book_num", book.getInt(0)); put("title", book.getString(1))
                    put("short_title", book.getInt(2)); put("chapter_count", book.getInt(3))
                })
            }
            // verses holds one array per verse, in the order book_num, chapter_num, verse_num,
            // content.
            val verses = bible.getJSONArray("verses")
            // There is one insert per verse, all inside creation, so the first query that opens
            // the database waits until every verse is written.
            for (i in 0 until verses.length()) {
                val row = verses.getJSONArray(i)
                db.insert("verse", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    // id is the 1-based position in the array: the first entry gets id 1 and the
                    // tenth gets id 10, so ids follow the asset's order.
                    put("id", i + 1); put("book_num", row.getInt(0)); put("chapter_num", row.getInt(1))
                    put("verse_num", row.getInt(2)); put("content", row.getString(3))
                })
            }
        }
    }
}
