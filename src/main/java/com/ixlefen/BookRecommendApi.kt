package com.ixlefen

import com.sollalix.zhuishushenqi.reader.txtreader.exit.data.BooksBean

interface BookRecommendApi {
    /**
     * Suspends, so it must be called from a coroutine. The {book} placeholder matches the "book"
     * name given to id.
     */
    @s54("/book/{book}/reader-recommendv2")
    suspend fun fetchRecommendBooks(
        @f64("book") id: String,
        @g64("token") token: String?,
        @g64("packageName") packageName: String?,
        @g64("gender") gender: String?,
        @g64("from") from: Int,
        @g64("size") size: Int
    ): BooksBean
}
