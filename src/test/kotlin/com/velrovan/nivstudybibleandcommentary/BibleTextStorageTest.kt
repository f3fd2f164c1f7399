/*
 * Checks the Bible text read paths over the data left by StubServer.freshDatabase: book events on
 * BibleViewModel, verse lookups on verse_viewModel, and the ordering, lookup and deletes of
 * verse_of_the_day_viewModel.
 */
package com.velrovan.nivstudybibleandcommentary

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.VerseDisplay
import com.velrovan.nivstudybibleandcommentary.viewModel.BibleBookEvent
import com.velrovan.nivstudybibleandcommentary.viewModel.BibleViewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_of_the_day_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verse_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The book, verse and verse-of-the-day tables, filled from assets/database/bible.json. */
@RunWith(RobolectricTestRunner::class)
class BibleTextStorageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, so every test starts after the same freshDatabase call.
     */
    @Before
    fun setUp() = StubServer.freshDatabase()

    @Test
    fun eachBookEventFillsOnlyItsOwnAnswer() {
        val books = BibleViewModel(app)
        assertEquals(listOf(0, 1, 18, 42), books.BibleBookEvents(BibleBookEvent.BookNumberList).BookNumberList)
        assertEquals("Genesis", books.BibleBookEvents(BibleBookEvent.BookList).BookDetailList!!.first().title)
        val name = books.BibleBookEvents(BibleBookEvent.BookNameByBookNumber, 42)
        assertEquals("John", name.BookName)
        // Each event fills only its own field of the returned answer, so a name lookup leaves
        // ChapterCount null.
        assertNull(name.ChapterCount)
        assertEquals(150, books.BibleBookEvents(BibleBookEvent.GetChapterCountByBookNumber, 18).ChapterCount)
    }

    @Test
    fun versesAreLookedUpByZeroBasedBookChapterAndVerse() {
        val verses = verse_viewModel(app)
        // Book 42, chapter 1 holds verses numbered 0 to 4; checkverse accepts verse 4 of book 0,
        // chapter 0, refuses verse 5 just past it, and refuses book 2, which the book number list
        // leaves out.
        assertEquals((0..4).toList(), verses.versebybook(42, 1).map { it.verse_num })
        assertTrue(verses.checkverse(0, 0, 4))
        assertFalse(verses.checkverse(0, 0, 5))
        assertFalse(verses.checkverse(2, 0, 0))
    }

    @Test
    fun theVerseOfTheDayListIsNewestFirstAndDeleteLastDropsTheOldest() {
        val votd = verse_of_the_day_viewModel(app)
        listOf(300L, 100L, 200L).forEach { votd.insertdata(VerseDisplay(0, "Love", 1, "Genesis", 1, 1, "$it", it)) }
        // Inserted as 300, 100, 200, the entries come back newest first; checker finds the one
        // whose seventh field holds "200".
        assertEquals(listOf(300L, 200L, 100L), votd.getdata().map { it.timestamp })
        assertTrue(votd.checker(1, 1, "200"))
        // deleteLast removes the 100 entry, the oldest one.
        votd.deleteLast()
        assertEquals(listOf(300L, 200L), votd.getdata().map { it.timestamp })
        votd.DeleteAlldata()
        assertTrue(votd.getdata().isEmpty())
    }
}
