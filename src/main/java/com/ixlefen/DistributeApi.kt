package com.ixlefen

import com.sollalix.zhuishushenqi.model.Toc
import com.sollalix.zhuishushenqi.model.TocSummary

/** The distributed books' tables of contents, on the distribution host. */
interface DistributeApi {
    /** The book's table summaries. */
    @GetApiPath("/atoc")
    suspend fun getAToc(
        @QueryParam("book") book: String,
        @QueryParam("view") view: String = "summary",
        @QueryParam("platform") platform: String = "android"
    ): List<TocSummary>

    /** One table of a book, with its chapters. */
    @GetApiPath("/btoc/{tocId}")
    suspend fun getBToc(
        @QueryParam("book") book: String,
        @PathParam("tocId") tocId: String,
        @QueryParam("view") view: String = "chapters",
        @QueryParam("platform") platform: String = "android"
    ): Toc
}
