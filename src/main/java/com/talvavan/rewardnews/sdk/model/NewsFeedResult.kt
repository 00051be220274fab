/*
 * Feed response wrapper with a result code, message, news item list and count.
 */
package com.talvavan.rewardnews.sdk.model

class NewsFeedResult (val code : Int, val msg : String?, val data: List<NewsFeedBean>?, val count: Int) {
    companion object {
        private const val serialVersionUID = -12L
    }
}
