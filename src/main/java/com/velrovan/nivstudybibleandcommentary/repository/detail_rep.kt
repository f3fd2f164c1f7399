/*
 * Forwards refresher records to detail_dao, exposing one LiveData of all records, taken once at
 * construction, and an insert for single records.
 */
package com.velrovan.nivstudybibleandcommentary.repository

import androidx.lifecycle.LiveData
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.refresher
import com.velrovan.nivstudybibleandcommentary.dao.detail_dao

class detail_rep( val detailDao: detail_dao) {


    var getAllDetail: LiveData<List<refresher>> = detailDao.getAlldetail()

    fun InsertDetail(refresher: refresher) {
        detailDao.insertDetail(refresher)
    }
}
