/*
 * Four event kinds, one for each book query a caller can ask for.
 */
package com.velrovan.nivstudybibleandcommentary.viewModel

enum class BibleBookEvent {
    BookList, BookNumberList, BookNameByBookNumber, GetChapterCountByBookNumber
}
