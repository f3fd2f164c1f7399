/*
 * Passes question records between callers and a dao_question object. Each method makes exactly one
 * DAO call with its arguments untouched and returns that call's result. Inserts, listings by id,
 * favorite and read flags, notification state, random ordering and field updates all go straight
 * to the DAO. Any ordering, threading or transaction rules therefore come from the DAO and its
 * callers, not from this class.
 */
package com.velrovan.nivstudybibleandcommentary.repository.biblestory_rep

import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao.dao_question

class repository_question constructor(var daoobj: dao_question) {
    fun insert(question: questionpage) {
        return daoobj.insert_question(question)
    }

    fun Display(): List<questionpage> {
        return daoobj.Display()
    }

    fun categoryIdIsHere(subCategoryId: String): Boolean {
        return daoobj.categoryIdIsHere(subCategoryId)
    }

    fun displayquestionbyid(subCategoryId: String): List<questionpage> {
        return daoobj.dispaly_Questionsby_Id(subCategoryId)
    }

    fun update(question: questionpage) {
        return daoobj.update(question)
    }

    fun get_questionid(questionId: String): List<questionpage> = daoobj.get_question_id(questionId)
    fun getFavoriteStatus(questionId: String): Boolean = daoobj.getFavoriteStatus(questionId)
    fun getMarkasReadStatus(questionId: String): Boolean = daoobj.getMarkasReadStatus(questionId)
    /**
     * Arguments reach update_question by position, in the order id, name, image, description,
     * short description. All five are String, so a swapped pair would still compile; keep this
     * order matched to the DAO's parameters.
     */
    fun get_update_question(
        questionId: String,
        questionName: String,
        questionImage: String,
        questionDescription: String,
        questionShotDescription: String,
    ) = daoobj.update_question(
        questionId,
        questionName,
        questionImage,
        questionDescription,
        questionShotDescription
    )

    fun get_favorite_update(favorite: Boolean, questionId: String) =
        daoobj.update_favorite(favorite, questionId)

    fun get_markasread_update(markasread: Boolean, questionId: String) =
        daoobj.update_markasread(markasread, questionId)

    fun getQuestionsInRandomOrder(id: String): List<questionpage> = daoobj.getrandamid(id)
    fun notificationupdate(notificationfilled: Boolean, id: String) =
        daoobj.notificationupdate(notificationfilled, id)

    fun checknotificationfilled(notificationfilled: Boolean): List<questionpage> =
        daoobj.checknotificationupdate(notificationfilled)

    fun selectfavorite(): List<questionpage> = daoobj.selectedfavorite()
    fun selectmarkasread(): List<questionpage> = daoobj.selectmarkasread()
    fun checkfav(questionId: String): Boolean = daoobj.checkfav(questionId)


}
