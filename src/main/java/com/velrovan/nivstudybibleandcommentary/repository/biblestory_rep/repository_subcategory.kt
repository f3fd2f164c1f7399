/*
 * Forwards subcategory inserts, listing by category id and an existence check by subcategory id to
 * a dao_subcategory object, returning each DAO result unchanged; the only state is the
 * reassignable daoobj reference.
 */
package com.velrovan.nivstudybibleandcommentary.repository.biblestory_rep

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.subcategory_table
import com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao.dao_subcategory

class repository_subcategory constructor(var daoobj: dao_subcategory) {
    fun insert(subcategory: subcategory_table) {
        return daoobj.insert_subcat(subcategory)
    }

    fun display(categoryId: String): List<subcategory_table> =
        daoobj.display_subcategory(categoryId)
    fun subcategoryishere(subcatid:String):Boolean=daoobj.subcatishere(subcatid)
}
