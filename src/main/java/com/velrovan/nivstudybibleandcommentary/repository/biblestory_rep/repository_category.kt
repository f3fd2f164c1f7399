/*
 * Passes category records between callers and a dao_category object: each method forwards its
 * argument to one DAO call and returns that call's result unchanged.
 */
package com.velrovan.nivstudybibleandcommentary.repository.biblestory_rep

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao.dao_category

/**
 * daoobj is a var, so reassigning it sends every later call to the new DAO.
 */
class repository_category constructor(var daoobj: dao_category) {
    fun insert(category: com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.category_table) {
        return daoobj.insert_category(category)
    }
        fun display(): List<com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.category_table> =daoobj.display_category()
        fun check_catIdisenable(categoryid:String):Boolean =daoobj.check_catIdisenable(categoryid)
        fun deletecatgory(categoryid: String) = daoobj.deletecatgory(categoryid)

}
