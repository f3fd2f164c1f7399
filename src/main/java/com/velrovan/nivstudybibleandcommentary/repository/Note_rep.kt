/*
 * Wraps note_dao so callers reach verse notes through one object, with each method forwarding its
 * arguments unchanged and returning the DAO's result. Notes are addressed by book, chapter and
 * verse numbers, passed in that order to every per-verse call.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.NoteEntity
import com.velrovan.nivstudybibleandcommentary.dao.note_dao

class Note_rep(private val noteDao: note_dao) {

    /**
     * Filled once when the repository is built and never refreshed here, so it can go stale after
     * inserts or deletes. getAllNotesData asks the DAO again on each call.
     */
    var alldata: List<NoteEntity> = noteDao.getAlldata()

    fun getAllNotesData():List<NoteEntity> {
        return noteDao.getAlldata()
    }
    fun deleteAllNoteData()
    {
        noteDao.deleteAllNoteData()
    }

    fun insertNote(noteEntity: NoteEntity) {
        noteDao.insertNote(noteEntity)
    }

    fun insertNoteasList(noteEntity: List<NoteEntity>) {
        noteDao.insertNoteasList(noteEntity)
    }

    fun afterAddOfflineDatas(noteEntity: List<NoteEntity>) {
        noteDao.afterAddOfflineDatas(noteEntity)
    }

    fun getNoteLiveData_list(): List<NoteEntity> {
        return noteDao.getNoteLiveData_list()
    }

    fun NoteChecker(booknum: Int, chapternum: Int, versenum: Int): Boolean {
        return noteDao.NoteChecker(booknum, chapternum, versenum)
    }

    fun deleteNote(booknum: Int, chapternum: Int, versenum: Int) {
        noteDao.deleteNote(booknum, chapternum, versenum)
    }

    fun getNote(booknum: Int, chapternum: Int, versenum: Int): String {
        return noteDao.getNote(booknum, chapternum, versenum)
    }

    fun updateNote(booknum: Int, chapternum: Int, versenum: Int, note: String, timestamp: Long) {
        noteDao.updateNote(booknum, chapternum, versenum, note, timestamp)
    }

}
