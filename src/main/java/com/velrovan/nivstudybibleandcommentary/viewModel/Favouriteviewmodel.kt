/*
 * Manages saved favourite images through favourite_repository, built in init from the shared
 * database's favourite DAO. getalldata gives an observable list, while the other methods read,
 * insert, check or delete by image id directly.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.favourite
import com.velrovan.nivstudybibleandcommentary.dao.favourite_dao
import com.velrovan.nivstudybibleandcommentary.databases.bibleDatabase
import com.velrovan.nivstudybibleandcommentary.repository.favourite_repository

class Favouriteviewmodel(application: Application) : AndroidViewModel(application) {

    var dao : favourite_dao
    var repository: favourite_repository
    init {
        dao = bibleDatabase.getInstance(application).favdao()
        repository = favourite_repository(dao)
    }

   /**
    * This must stay below the init block. Initializers run in declaration order, and repository is
    * only assigned inside init.
    */
   var getalldata: LiveData<List<favourite>> = repository.getalldata

    fun getallimages_List():List<favourite>{
        return repository.getallimages_List()
    }

    fun insertimages(favourite: favourite){
        repository.insertdata(favourite)
    }

    /**
     * Returns the repository's answer for this image id, so the UI can show the favourite state
     * before it inserts or deletes.
     */
    fun checkfavimage(imageid:String):Boolean{
        return repository.checkfaver(imageid)
    }

    fun deleteimage(imageid: String){
        repository.deleteimageid(imageid)
    }

}
