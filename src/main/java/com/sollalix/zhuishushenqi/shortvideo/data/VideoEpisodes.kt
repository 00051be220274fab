/*
 * Pairs a Chapter with an integer ecode in one kept data class.
 */
package com.sollalix.zhuishushenqi.shortvideo.data

import androidx.annotation.Keep
import com.sollalix.zhuishushenqi.model.Chapter

@Keep
data class VideoEpisodes(val data: Chapter, val ecode: Int)
