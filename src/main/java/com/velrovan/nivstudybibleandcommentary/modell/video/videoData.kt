package com.velrovan.nivstudybibleandcommentary.modell.video

/**
 * One video as view/TimelineView.kt shows it: thumbnail URL, title and duration text.
 */
data class videoData(
    val thumb_image: String,
    val video_duration: String,
    val video_name: String
)
