/*
 * Retrofit service that fetches paged reader recommendations for a book. As a suspend function it
 * returns the parsed BooksBean.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.reader.txtreader.exit.data.BooksBean
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookRecommendApi {
    /**
     * from and size select the page, and Retrofit leaves out any query parameter whose value is
     * null.
     */
    @GET("/book/{book}/reader-recommendv2")
    suspend fun fetchRecommendBooks(
        @Path("book") id: String,
        @Query("token") token: String?,
        @Query("packageName") packageName: String?,
        @Query("gender") gender: String?,
        @Query("from") from: Int,
        @Query("size") size: Int
    ): BooksBean
}
