/*
 * Immutable ad load status; the defaults mean neither success nor failure yet.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.gentral_model

data class AdState(
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null
)
