/*
 * Response wrapper pairing a result code and message with news items and a count.
 */
package com.talvavan.rewardnews.sdk.model

class NewsDetailResult (val code : Int, val msg : String?, val data: List<NewsFeedBean>?, val count: Int) {
    companion object {
        private const val serialVersionUID = -12L
    }
}
