package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.NoteEntity
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.Note_rep

class Note_viewModel(application: Application) : AndroidViewModel(application) {
    private val repository = Note_rep(bibleDatabase.getInstance(application).noteDao())

    /** Queried on every read: the login reads it right after deleteAllNoteData(). */
    val allNotesData: List<NoteEntity> get() = repository.getAllNotesData()

    fun deleteAllNoteData() = repository.deleteAllNoteData()

    /** Stores the notes that came from the account. */
    fun afterAddOfflineDatas(notes: List<NoteEntity>) = repository.afterAddOfflineDatas(notes)
}
