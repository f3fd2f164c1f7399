/*
 * Stores Bible story questions with three per-question flags: favorite, markasread and
 * notificationFilled. Each flag is changed by its own UPDATE by questionId, so the other columns
 * stay as they are. Questions are read by sub-category, by id, by flag, or all at once.
 * update_question rewrites only the text and image fields, keeping the flags and their timestamps.
 */
package com.velrovan.nivstudybibleandcommentary.dao.biblestory_dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.nivstudybibleandcommentary.Entity.roomEntity.biblestory_entity.questionpage

/**
 * Questions link to their sub-category through subcatid only, so the "category" id the
 * repository passes is matched against subcatid.
 */
@Dao
interface dao_question {
    /**
     * REPLACE rewrites the whole row, flags included, so inserting a fetched question over a
     * stored one sets favorite and markasread to whatever the new object carries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert_question(question: questionpage)

    @Query("SELECT * FROM questionpage")
    fun Display(): List<questionpage>

    @Query("SELECT EXISTS(SELECT 1 FROM questionpage WHERE subcatid = :id)")
    fun categoryIdIsHere(id: String): Boolean

    @Query("SELECT * FROM questionpage WHERE subcatid = :id")
    fun dispaly_Questionsby_Id(id: String): List<questionpage>

    /**
     * Matches by primary key and writes every column of the given object.
     */
    @Update
    fun update(question: questionpage)

    /**
     * Returns a list, which is empty when the id is not stored.
     */
    @Query("SELECT * FROM questionpage WHERE questionId = :questionId")
    fun get_question_id(questionId: String): List<questionpage>

    @Query("SELECT favorite FROM questionpage WHERE questionId = :questionId")
    fun getFavoriteStatus(questionId: String): Boolean

    @Query("SELECT markasread FROM questionpage WHERE questionId = :questionId")
    fun getMarkasReadStatus(questionId: String): Boolean

    @Query(
        "UPDATE questionpage SET questionName = :questionName, questionImage = :questionImage, " +
            "questionDescription = :questionDescription, questionShotDescription = :questionShotDescription " +
            "WHERE questionId = :questionId"
    )
    fun update_question(
        questionId: String,
        questionName: String,
        questionImage: String,
        questionDescription: String,
        questionShotDescription: String
    )

    @Query("UPDATE questionpage SET favorite = :favorite WHERE questionId = :questionId")
    fun update_favorite(favorite: Boolean, questionId: String)

    @Query("UPDATE questionpage SET markasread = :markasread WHERE questionId = :questionId")
    fun update_markasread(markasread: Boolean, questionId: String)

    /** The questions of one sub-category in random order. */
    @Query("SELECT * FROM questionpage WHERE subcatid = :id ORDER BY RANDOM()")
    fun getrandamid(id: String): List<questionpage>

    @Query("UPDATE questionpage SET notificationFilled = :notificationfilled WHERE questionId = :id")
    fun notificationupdate(notificationfilled: Boolean, id: String)

    @Query("SELECT * FROM questionpage WHERE notificationFilled = :notificationfilled")
    fun checknotificationupdate(notificationfilled: Boolean): List<questionpage>

    /**
     * Lists only favourites, the most recently favourited first by favoriteCreatedat;
     * update_favorite does not set that timestamp.
     */
    @Query("SELECT * FROM questionpage WHERE favorite = 1 ORDER BY favoriteCreatedat DESC")
    fun selectedfavorite(): List<questionpage>

    /**
     * Lists only read questions, newest markasreadCreatedat first; update_markasread leaves that
     * timestamp unchanged.
     */
    @Query("SELECT * FROM questionpage WHERE markasread = 1 ORDER BY markasreadCreatedat DESC")
    fun selectmarkasread(): List<questionpage>

    @Query("SELECT EXISTS(SELECT 1 FROM questionpage WHERE questionId = :questionId AND favorite = 1)")
    fun checkfav(questionId: String): Boolean
}
