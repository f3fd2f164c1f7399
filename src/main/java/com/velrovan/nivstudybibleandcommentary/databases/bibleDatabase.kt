package com.velrovan.nivstudybibleandcommentary.databases

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.eng_book
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.popupimageentity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.reading_bible_Entitys.readingplan_status_Entity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.verse
import com.velrovan.nivstudybibleandcommentary.dao.BibleDao
import com.velrovan.nivstudybibleandcommentary.dao.alarmclock_dao
import com.velrovan.nivstudybibleandcommentary.dao.popupimage_dao
import com.velrovan.nivstudybibleandcommentary.dao.readingplan_reminder_dao
import com.velrovan.nivstudybibleandcommentary.dao.readingplan_status_dao
import com.velrovan.nivstudybibleandcommentary.dao.readingplanactivity_dao
import com.velrovan.nivstudybibleandcommentary.dao.verse_dao
import com.velrovan.nivstudybibleandcommentary.dao.verseoftheday_dao
import org.json.JSONObject

@Database(entities = [eng_book::class, verse::class, VerseDisplay::class, alarmclockentity::class,
    planday_activity::class, readingplan_reminder_Entity::class, readingplan_status_Entity::class, popupimageentity::class], version = 1, exportSchema = false)
abstract class bibleDatabase : RoomDatabase() {
    abstract fun bookDao(): BibleDao
    abstract fun verseDao(): verse_dao
    abstract fun verseofthedaydao(): verseoftheday_dao
    abstract fun alarmclockDao(): alarmclock_dao
    abstract fun readingplanactivityDao(): readingplanactivity_dao
    abstract fun readingplanReminderDao(): readingplan_reminder_dao
    abstract fun readingplanStatusDao(): readingplan_status_dao
    abstract fun popupimageDao(): popupimage_dao

    companion object {
        @Volatile
        private var INSTANCE: bibleDatabase? = null

        /** The screens read on the main thread, as the view models return plain lists. */
        fun getInstance(context: Context): bibleDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, bibleDatabase::class.java, "bible_database")
                .allowMainThreadQueries()
                .addCallback(BibleTextLoader(context.applicationContext))
                .build().also { INSTANCE = it }
        }
    }

    /** Fills the book and verse tables from assets/database/bible.json when the database is made. */
    private class BibleTextLoader(private val context: Context) : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            val bible = JSONObject(context.assets.open("database/bible.json").bufferedReader().use { it.readText() })
            val books = bible.getJSONArray("books")
            for (i in 0 until books.length()) {
                val book = books.getJSONArray(i)
                db.insert("eng_book", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("book_num", book.getInt(0)); put("title", book.getString(1))
                    put("short_title", book.getInt(2)); put("chapter_count", book.getInt(3))
                })
            }
            val verses = bible.getJSONArray("verses")
            for (i in 0 until verses.length()) {
                val row = verses.getJSONArray(i)
                db.insert("verse", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("id", i + 1); put("book_num", row.getInt(0)); put("chapter_num", row.getInt(1))
                    put("verse_num", row.getInt(2)); put("content", row.getString(3))
                })
            }
        }
    }
}
