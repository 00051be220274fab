/*
 * Declares suspend calls that fetch table-of-contents data. Annotations tie each call to a GET
 * path: a tocId argument fills the {tocId} placeholder, and the other arguments become named query
 * parameters. The full list calls default view to "chapters" and platform to "android", and the
 * mixed variants take only the id.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.model.MixTocRoot
import com.sollalix.zhuishushenqi.model.Toc
import com.sollalix.zhuishushenqi.model.TocSummary

interface TocApi {
    /**
     * 获取混合目录
     */
    @GetApiPath("/mix-atoc/{tocId}")
    suspend fun getMixAToc(@PathParam("tocId") tocId: String): MixTocRoot


    /**
     * 听书目录
     */
    @GetApiPath("/atoc/{tocId}")
    suspend fun getAToc(
        @PathParam("tocId") tocId: String,
        @QueryParam("view") view: String = "chapters",
        @QueryParam("platform") platform: String = "android"
    ): Toc

    /**
     * 听书 混合目录
     */
    @GetApiPath("/mix-btoc/{tocId}")
    suspend fun getMixBToc(@PathParam("tocId") tocId: String): MixTocRoot

    /**
     * 获取混合目录
     */
    @GetApiPath("/mix-ctoc/{tocId}")
    suspend fun getMixCToc(@PathParam("tocId") tocId: String): MixTocRoot

    //获取出版书籍目录
    @GetApiPath("/ctoc/{tocId}")
    suspend fun getCToc(
        @PathParam("tocId") tocId: String,
        @QueryParam("view") view: String = "chapters",
        @QueryParam("platform") platform: String = "android"
    ): Toc

    /**
     * The summary calls put no id in the path; the book is sent as a query parameter with view
     * "summary", and a list comes back instead of a single Toc.
     */
    @GetApiPath("/atoc")
    suspend fun getATocSummary(
        @QueryParam("book") book: String,
        @QueryParam("view") view: String = "summary",
        @QueryParam("platform") platform: String = "android"
    ): List<TocSummary>


    /**
     * This is the same request shape as getATocSummary, aimed at the /ctoc path.
     */
    @GetApiPath("/ctoc")
    suspend fun getCTocSummary(
        @QueryParam("book") book: String,
        @QueryParam("view") view: String = "summary",
        @QueryParam("platform") platform: String = "android"
    ): List<TocSummary>
}
