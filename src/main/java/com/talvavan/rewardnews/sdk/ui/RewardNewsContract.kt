package com.talvavan.rewardnews.sdk.ui

import android.content.Context
import com.ixlefen.RequestMarker

class RewardNewsContract {

    companion object {
        const val STATE_LOAD_FAILED: Int = 1
        const val STATE_LOAD_COMPLETED: Int = 2
    }

    interface Presenter {
        fun loadData(context: Context, isLoadMore: Boolean = false)
        fun attachView(view: View)
        fun detachView()
    }
    interface View : RequestMarker {
        /**
         * 加载广告
         * @param data 广告数据列表
         * @param isLoadMore 是否为加载更多的数据
         */
        fun showAds(data: List<RNRecyclerItem>, isLoadMore: Boolean = false)

        /**
         * 加载信息流
         * @param data 列表数据
         */
        fun showNews(data: List<NewsFeedItem>, isLoadMore: Boolean)

        /**
         * 设置加载更多布局显示状态
         */
        fun showLoadMoreViewState(state: Int)

        fun showErrorMsg(msg: String)

    }
}
