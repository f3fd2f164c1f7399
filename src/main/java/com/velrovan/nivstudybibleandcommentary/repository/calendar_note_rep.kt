/*
 * Forwards calendar-note operations to calendar_note_dao without changing arguments or results.
 * Notes are reached in two ways: by a numeric note id, or by a day, a month given as a String and
 * a year. The month-and-year methods return lists, one of them as LiveData.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import androidx.lifecycle.LiveData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.calendar_notes
import com.velrovan.nivstudybibleandcommentary.dao.calendar_note_dao

class calendar_note_rep(  val calendarNoteDao: calendar_note_dao) {

    fun insertdate(calendarNote: calendar_notes)
    {
        calendarNoteDao.insertdata(calendarNote)
    }

    fun get_note_by_noteid(id:Int):calendar_notes
    {
       return calendarNoteDao.get_note_by_noteid(id)
    }

    fun delete_note_byId(id:Int)
    {
        calendarNoteDao.delete_note_byId(id)
    }

    fun update_note_by_notesId(id:Int,note: String,title:String)
    {
        calendarNoteDao.update_note_by_notesId(id, note, title)
    }

    /**
     * The month String is passed through untouched, so it must be in the same form the stored
     * notes use.
     */
    fun check_note(date: Int, month: String, year: Int): Boolean {
      return  calendarNoteDao.check(date, month, year)
    }

    fun delete_note(date: Int, month: String, year: Int)
    {
        calendarNoteDao.delete_note(date, month, year)
    }


    /**
     * Returns List<Int> values for the given month and year rather than note objects.
     */
    fun getdate(month: String, year: Int):List<Int>
    {
       return calendarNoteDao.getdate(month, year)
    }


    fun getnote(date: Int, month: String, year: Int): String {
      return  calendarNoteDao.get_note(date, month, year)
    }

    fun gettitle(date: Int, month: String, year: Int): String {
       return  calendarNoteDao.get_title(date, month, year)
    }

    fun update_note(date: Int, month: String, year: Int, note: String, title: String) {
        calendarNoteDao.update_note(date, month, year, note, title)
    }


    /**
     * Only this listing returns LiveData. The four listings below return plain lists computed
     * synchronously on the calling thread.
     */
    fun displaydatabymonthandyearlist(month: String, year: Int): LiveData<List<calendar_notes>> {
       return calendarNoteDao.getlistby_month_year_list(month, year)
    }

    fun displaydatabymonthandyearorder(timeInMillis:Long,month: String, year: Int): List<calendar_notes> {
       return calendarNoteDao.getlistby_month_year(timeInMillis,month, year)
    }

    /**
     * The _for_library variants take only timeInMillis and no month or year.
     */
    fun displaydatabymonthandyearorder_for_library(timeInMillis: Long): List<calendar_notes> {
        return calendarNoteDao.getlistby_month_year_for_library(timeInMillis)
    }

    fun displaydatabymonthandyear_ex(timeInMillis:Long,month: String, year: Int): List<calendar_notes> {
        return calendarNoteDao.getlistby_month_year_ex(timeInMillis, month, year)
    }

    fun displaydatabymonthandyear_ex_for_library(timeInMillis: Long): List<calendar_notes> {
        return calendarNoteDao.getlistby_month_year_ex_for_library(timeInMillis)
    }
}
