/*
 * Wraps a product data-access object and forwards every call to the method of the same name,
 * passing arguments through and returning its result unchanged, so callers reach product rows, ids
 * and favourite flags through one object.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

/**
 * daoobj is a var, so replacing it redirects all later calls.
 */
class RepositoryForProduct(var daoobj: productDao) {
    fun insert(list: List<ProductData>) {
        return daoobj.insert(list)
    }

    fun insertProduct(data: ProductData) {
        daoobj.insertProduct(data)
    }

    fun selectAll(): List<ProductData> {
        return daoobj.selectAll()
    }

    fun getAllProductId(): List<String> {
        return daoobj.getAllProductId()
    }

    fun selectMom(product_type: String): List<ProductData> {
        return daoobj.selectMom(product_type)
    }

    fun delete(list: List<String>) {
        daoobj.delete(list)
    }

    fun favouriteContent(product_fav: Boolean): List<ProductData> {
        return daoobj.favouriteContent(product_fav)
    }

    fun addFavourite( data: ProductData) {
        return daoobj.addFavourite(data)
    }

    fun favornot(product_id: String):Boolean {
        return daoobj.favornot(product_id)
    }

    fun checkId(product_id: String):List<ProductData> {
        return daoobj.checkId(product_id)
    }

}
