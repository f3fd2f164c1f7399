/*
 * Room table of video records; insert with id 0 to have Room assign the key.
 */
package com.velrovan.nivstudybibleandcommentary.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VideoEntity(@PrimaryKey(autoGenerate = true) var id:Int, var video_id:String,var video_thumb_img_url:String,var video_title:String,
                       var video_url:String,var video_type:String,var video_duration:String)
