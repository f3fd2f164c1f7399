/*
 * Checks each local study store against the real Room database under Robolectric, going through
 * the app's view models and repositories. The one exception is a highlight row written with raw
 * SQL. setUp calls StubServer.freshDatabase() before every test; the book table then holds four
 * books, as the first test asserts. The db getter fetches the database instance on every use.
 * LiveData results are read through the await extension, which observes and pumps the main looper
 * until a matching value arrives, while plain list results are read directly.
 */
package com.velrovan.nivstudybibleandcommentary

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.Bookmarks
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.NoteEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.calendar_notes
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.commentrybibleEntity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.copyverse_entity
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.refresher
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.Note_rep
import com.velrovan.nivstudybibleandcommentary.repository.calendar_note_rep
import com.velrovan.nivstudybibleandcommentary.repository.commentrybible_rep_room
import com.velrovan.nivstudybibleandcommentary.repository.copyverse_rep
import com.velrovan.nivstudybibleandcommentary.repository.detail_rep
import com.velrovan.nivstudybibleandcommentary.viewModel.BibleSecondViewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Bookmark_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.Note_viewModel
import com.velrovan.nivstudybibleandcommentary.viewModel.verseColorSaver_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The local stores of the study tools, each through the app's own view model or repository on the real database. */
@RunWith(RobolectricTestRunner::class)
class BibleStudyStorageTest {
    /**
     * The Robolectric Application, passed to the view models and to bibleDatabase.getInstance.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db get() = bibleDatabase.getInstance(app)

    @Before
    fun setUp() = StubServer.freshDatabase()

    /** The first value of this LiveData that [ok] accepts (Room computes it off the main thread). */
    private fun <T> LiveData<T>.await(ok: (T) -> Boolean = { true }): T {
        var seen: T? = null
        // Values that fail ok are ignored, so a test can wait past an early emission, such as a
        // list that holds only the first of two inserted rows.
        val observer = Observer<T> { if (ok(it)) seen = it }
        observeForever(observer)
        // Polls for up to 5 s. Each round runs the main looper's pending tasks, where LiveData
        // values are delivered, then sleeps 5 ms so Room's background query can finish.
        val end = System.currentTimeMillis() + 5_000
        while (seen == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The observer is removed before returning or throwing, so it does not keep the LiveData
        // active for later asserts.
        removeObserver(observer)
        return seen ?: throw AssertionError("no matching value within 5 s")
    }

    @Test
    fun theSecondBookListReadsTheBookTable() {
        val books = BibleSecondViewModel(app)
        // getBookname and getBookNum are inverse lookups: 18 gives Psalms and John gives 42. 150
        // is the chapter count stored for book 18.
        assertEquals(listOf("Genesis", "Exodus", "Psalms", "John"), books.getbookdetails())
        assertEquals(listOf(0, 1, 18, 42), books.readAllData.await().map { it.book_num })
        assertEquals("Psalms", books.getBookname(18))
        assertEquals(42, books.getBookNum("John"))
        assertEquals(150, books.getChapterCount(18))
    }

    @Test
    fun bookmarksAreSavedCheckedDeletedAndCleared() {
        val bookmarks = Bookmark_viewModel(app)
        // One single insert, three by list and one through the login path make five rows, and the
        // login path's row is found by BookmarkChecker.
        bookmarks.InsertBook(Bookmarks(0, 0, 0))
        bookmarks.insertBookListofData(listOf(Bookmarks(0, 1, 0), Bookmarks(0, 1, 1), Bookmarks(0, 1, 2)))
        bookmarks.afterAddOfflineDatas_bookmark(listOf(Bookmarks(42, 1, 2)))
        assertTrue(bookmarks.BookmarkChecker(42, 1, 2))
        assertEquals(5, bookmarks.getAllData_Listdata().size)

        bookmarks.deleteBookmark(0, 0, 0)
        // deleteListBookmark removes verses 0 and 2 of book 0, chapter 1. With (0,0,0) gone as
        // well, only (0,1,1) and (42,1,2) remain of the five.
        bookmarks.deleteListBookmark(0, 1, listOf(0, 2))
        assertFalse(bookmarks.BookmarkChecker(0, 0, 0))
        assertEquals(setOf(Bookmarks(0, 1, 1), Bookmarks(42, 1, 2)), bookmarks.getAllData_Listdata().toSet())

        bookmarks.deleteAllBookmarkdatas()
        assertEquals(emptyList<Bookmarks>(), bookmarks.getAllData_Listdata())
    }

    @Test
    fun verseNotesAreWrittenReadUpdatedAndClearedAndTheLoginSeesTheClearedState() {
        // Writes go through the repository, while login is the view model over the same table.
        val notes = Note_rep(db.noteDao())
        val login = Note_viewModel(app)
        notes.insertNote(NoteEntity(0, 0, 0, "In the beginning", 1L))
        notes.insertNoteasList(listOf(NoteEntity(0, 0, 1, "light", 2L)))
        notes.afterAddOfflineDatas(listOf(NoteEntity(42, 1, 2, "water", 3L)))
        assertTrue(notes.NoteChecker(0, 0, 1))
        assertEquals("In the beginning", notes.getNote(0, 0, 0))

        // updateNote replaces the text of (0,0,0) in place. After (0,0,1) is deleted, two notes
        // remain: the updated one and the one from afterAddOfflineDatas.
        notes.updateNote(0, 0, 0, "God created", 9L)
        assertEquals("God created", notes.getNote(0, 0, 0))
        notes.deleteNote(0, 0, 1)
        assertFalse(notes.NoteChecker(0, 0, 1))
        assertEquals(2, notes.getNoteLiveData_list().size)
        // read after construction of the view model: the property queries again
        assertEquals(2, login.allNotesData.size)

        login.deleteAllNoteData()
        assertTrue(login.allNotesData.isEmpty())
    }

    @Test
    fun highlightColoursAreListedAndClearedForTheLogin() {
        val colours = verseColorSaver_viewModel(app)
        assertTrue(colours.allDatas.isEmpty())
        // Raw SQL sets the isOnline column to 1, which must read back as true.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO versecolorSaver (booknum, chapternum, versenum, verseColor, timestamp, isOnline) VALUES (0, 0, 2, '#FFEB3B', 5, 1)"
        )
        assertEquals(listOf("#FFEB3B"), colours.allDatas.map { it.verseColor })
        assertTrue(colours.allDatas.single().isOnline)

        colours.deleteAllHighLight()
        assertTrue(colours.allDatas.isEmpty())
    }

    @Test
    fun copiedVersesTakeAColourAndTheColouredOnesAreListed() {
        val copies = copyverse_rep(db.copyverseDao())
        // Ids 1, 2 and 6 span two chapters, and changecolor colours only (0,0,1), whose id is 2.
        // So the highlighter list holds 2 alone, chapter (0,0) holds 1 and 2, and all three rows
        // are listed. An uncoloured verse answers with the colour it was stored with.
        copies.insertdata(copyverse_entity(1, 0, 0, 0, "Genesis 1:1", ""))
        copies.insertdata(copyverse_entity(2, 0, 0, 1, "Genesis 1:2", ""))
        copies.insertdata(copyverse_entity(6, 0, 1, 0, "Genesis 2:1", ""))
        copies.changecolor("#FF0000", 0, 0, 1)

        assertEquals("#FF0000", copies.checkcolor(0, 0, 1))
        assertEquals("", copies.checkcolor(0, 0, 0))
        assertEquals(listOf(2), copies.gethighlighter().await().map { it.id })
        assertEquals(listOf(1, 2), copies.copygetverse(0, 0).await().map { it.id })
        assertEquals(3, copies.getallData.await().size)
    }

    @Test
    fun commentaryIsCachedPerChapterUpdatedAndClearedByChapter() {
        val commentary = commentrybible_rep_room(db.commentrybibleDao())
        // c2 is inserted before c1, yet the chapter list comes back with c1 first.
        // clearAllComentryDatas(0, 0) removes both rows of that chapter and leaves c3.
        commentary.InsertListOfCommentrys(
            listOf(commentrybibleEntity("c2", 0, 0, 1, "second"), commentrybibleEntity("c1", 0, 0, 0, "first"))
        )
        commentary.insertcommentrydatas(commentrybibleEntity("c3", 0, 1, 0, "next chapter"))
        // The (0,0,1) row exists; (0,0,2) was never stored.
        assertTrue(commentary.checkisAlreadyhere(0, 0, 1))
        assertFalse(commentary.checkisAlreadyhere(0, 0, 2))

        commentary.updateAlreadyheredatas(commentrybibleEntity("c1", 0, 0, 0, "first, revised"))
        assertEquals(listOf("first, revised", "second"), commentary.getAllcommentryparticularchapter(0, 0).map { it.verse_details })

        commentary.clearAllComentryDatas(0, 0)
        assertEquals(listOf("c3"), commentary.getAllcommentryBibleDetails().map { it.id })
    }

    @Test
    fun theDetailListShowsWhatIsInserted() {
        val details = detail_rep(db.detailDao())
        details.InsertDetail(refresher(0, "Ruth", 30))
        details.InsertDetail(refresher(0, "Boaz", 40))
        // await waits for the two-row list. The names are asserted in insert order.
        assertEquals(listOf("Ruth", "Boaz"), details.getAllDetail.await { it.size == 2 }.map { it.name })
    }

    @Test
    fun calendarNotesAreKeptByDayAndListedByMonthAndTime() {
        val calendar = calendar_note_rep(db.calendarNoteDao())
        // The arguments after the id are day, month name, year, title, note and timestamp, as the
        // getters below read them back.
        calendar.insertdate(calendar_notes(0, 5, "March", 2025, "Lent", "fast", 500))
        calendar.insertdate(calendar_notes(0, 20, "March", 2025, "Spring", "walk", 2000))
        calendar.insertdate(calendar_notes(0, 1, "April", 2025, "Easter", "church", 3000))

        assertTrue(calendar.check_note(5, "March", 2025))
        assertEquals("walk", calendar.getnote(20, "March", 2025))
        assertEquals("Spring", calendar.gettitle(20, "March", 2025))
        assertEquals(setOf(5, 20), calendar.getdate("March", 2025).toSet())
        // update_note takes the note before the title, so day 5's title becomes "Lent 1".
        calendar.update_note(5, "March", 2025, "fast and pray", "Lent 1")
        assertEquals("Lent 1", calendar.gettitle(5, "March", 2025))

        val march = calendar.displaydatabymonthandyearlist("March", 2025).await()
        assertEquals(listOf("Lent 1", "Spring"), march.map { it.title })
        // Only the April row, at 3000, is at or after 2500, so single() returns Easter.
        val easter = calendar.displaydatabymonthandyearorder_for_library(2500).single()
        calendar.update_note_by_notesId(easter.id, "service", "Easter Sunday")
        assertEquals("Easter Sunday", calendar.get_note_by_noteid(easter.id).title)

        calendar.delete_note_byId(easter.id)
        // With Easter deleted by id and day 20 by date, the past list before Long.MAX_VALUE holds
        // Lent 1 alone.
        calendar.delete_note(20, "March", 2025)
        assertFalse(calendar.check_note(20, "March", 2025))
        assertEquals(listOf("Lent 1"), calendar.displaydatabymonthandyear_ex_for_library(Long.MAX_VALUE).map { it.title })
    }

    /** A verse holds one bookmark and one note: saving it again replaces it, no second row appears. */
    @Test
    fun aVerseIsStoredOnceWhateverPathSavesIt() {
        val bookmarks = Bookmark_viewModel(app)
        bookmarks.InsertBook(Bookmarks(18, 22, 0))
        bookmarks.insertBookListofData(listOf(Bookmarks(18, 22, 0)))
        bookmarks.afterAddOfflineDatas_bookmark(listOf(Bookmarks(18, 22, 0)))
        assertEquals(1, bookmarks.getAllData_Listdata().size)

        val notes = Note_rep(db.noteDao())
        notes.insertNote(NoteEntity(18, 22, 0, "local", 1L))
        notes.afterAddOfflineDatas(listOf(NoteEntity(18, 22, 0, "from the account", 2L)))
        assertEquals(listOf("from the account"), notes.getAllNotesData().map { it.note })
    }

    /** Deleting by book, chapter and verse leaves the same verse number in other chapters and books. */
    @Test
    fun aDeleteByVerseLeavesTheSameVerseElsewhere() {
        val bookmarks = Bookmark_viewModel(app)
        bookmarks.insertBookListofData(listOf(Bookmarks(0, 0, 3), Bookmarks(0, 1, 3), Bookmarks(1, 0, 3)))
        bookmarks.deleteBookmark(0, 0, 3)
        bookmarks.deleteListBookmark(0, 1, listOf(3))
        assertEquals(listOf(Bookmarks(1, 0, 3)), bookmarks.getAllData_Listdata())

        val notes = Note_rep(db.noteDao())
        notes.insertNoteasList(listOf(NoteEntity(0, 0, 3, "a", 1L), NoteEntity(0, 1, 3, "b", 1L)))
        notes.deleteNote(0, 0, 3)
        // An update on the deleted (0,0,3) note does not bring it back; only chapter 1's note
        // survives.
        notes.updateNote(0, 0, 3, "gone", 2L)
        assertEquals(listOf(NoteEntity(0, 1, 3, "b", 1L)), notes.getAllNotesData())
    }

    /** Upcoming lists start at the given time, past lists end before it; the month lists keep to their month. */
    @Test
    fun calendarListsSplitAtTheGivenTimeAndKeepToTheirMonth() {
        val calendar = calendar_note_rep(db.calendarNoteDao())
        listOf(100L to "March", 200L to "March", 300L to "April", 400L to "March").forEach { (time, month) ->
            calendar.insertdate(calendar_notes(0, 1, month, 2025, "t$time", "", time))
        }
        // At time 200 in March 2025 the upcoming list is 200 and 400 (300 is April) and the past
        // list is 100. The library lists ignore the month: from 200 on gives 200, 300, 400
        // ascending, and before 400 gives 300, 200, 100, newest first.
        assertEquals(listOf(200L, 400L), calendar.displaydatabymonthandyearorder(200, "March", 2025).map { it.timeStamp })
        assertEquals(listOf(100L), calendar.displaydatabymonthandyear_ex(200, "March", 2025).map { it.timeStamp })
        assertEquals(listOf(200L, 300L, 400L), calendar.displaydatabymonthandyearorder_for_library(200).map { it.timeStamp })
        assertEquals(listOf(300L, 200L, 100L), calendar.displaydatabymonthandyear_ex_for_library(400).map { it.timeStamp })
        // A year with no notes gives an empty day list, not an error.
        assertEquals(emptyList<Int>(), calendar.getdate("March", 2024))
    }
}
