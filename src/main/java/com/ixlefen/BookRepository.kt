package com.ixlefen

import com.sollalix.zhuishushenqi.api.ApiService
import com.sollalix.zhuishushenqi.reader.txtreader.exit.data.BooksBean

/** Books recommended when the reader is left, a page at a time. */
class BookRepository(
    private val api: ExitBooksApi = ApiClientFactory.getRetrofit(ApiService.getApiHost(), true)
        .create(ExitBooksApi::class.java)
) {
    /** A failed request comes back as a not-ok bean with no books. */
    suspend fun fetchBooks(start: Int, limit: Int, bookId: String): BooksBean {
        return try {
            api.getExitBooks(bookId, start, limit)
        } catch (e: Exception) {
            BooksBean(false, e.message ?: "", emptyList())
        }
    }

    interface ExitBooksApi {
        @GetApiPath("/book/exit-recommend")
        suspend fun getExitBooks(
            @QueryParam("book") book: String,
            @QueryParam("start") start: Int,
            @QueryParam("limit") limit: Int
        ): BooksBean
    }
}
