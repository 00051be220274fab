package com.ixlefen

import com.sollalix.zhuishushenqi.model.PriseChapterCommentParams
import com.sollalix.zhuishushenqi.model.SendChapterCommentParams
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone
import com.sollalix.zhuishushenqi.reader.txtreader.model.CommentBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The comment server's chapter-end requests: the top comment of one chapter, praising and posting. */
interface ChapterCommentApi {
    @GET("/blog/chapterblog")
    suspend fun getChapterComment(@Query("chapterid") chapterId: String, @Query("type") type: Int): CommentBean

    @POST("/blog/blogpraise")
    suspend fun priseComment(@Body params: PriseChapterCommentParams): SendChapterCommentRespone?

    @POST("/blog/blogsend")
    suspend fun sendComment(@Body params: SendChapterCommentParams): SendChapterCommentRespone?
}
