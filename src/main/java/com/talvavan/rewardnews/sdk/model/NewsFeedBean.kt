/*
 * Serializable news item; isValid accepts it only when both img and link are non-empty http or
 * https URLs.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 新闻数据
 */
class NewsFeedBean(
    val id: String?,        // 新闻ID
    val title: String?,     // 新闻标题
    val link: String?,      // 新闻链接
    val img: String?,       // 新闻图片
    val source: String?,    // 新闻来源
    val content: String?,   // 新闻内容
    val createTime: String?, // 新闻时间
    ) : Serializable {

    companion object {
        private const val serialVersionUID = -42L
    }


    /**
     * 检查实体是否合法
     */
    fun isValid(): Boolean {
        // Local copies let the null checks below smart-cast to non-null String for the prefix
        // tests.
        val img = this.img
        val link = this.link
        if (img.isNullOrEmpty()) {
            return false
        }
        if (link.isNullOrEmpty()) {
            return false
        }
        if (!img.startsWith("http://", true)
            && !img.startsWith("https://", true)) {
            return false
        }
        if (!link.startsWith("http://", true)
            && !link.startsWith("https://", true)) {
            return false
        }
        return true
    }
}
