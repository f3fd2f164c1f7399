package com.velrovan.nivstudybibleandcommentary.Entity.ApiEntity.SocialService_Api.GetAllUserDatas

/**
 * Response of Api.getUserAllData: the account's verse items (data) and the library text that
 * storedatas sent (a JSON array of the same items).
 */
data class getAllUserDatas(
    val result: String,
    val data: List<Item>?,
    val library: String?
) {
    /** One verse of the library: a note when notes is set, a highlight when colorcode is set, else a bookmark. */
    data class Item(
        val book_num: String,
        val chapter_num: String,
        val verse_num: String,
        val notes: String,
        val colorcode: String
    )
}
