package com.talvavan.rewardnews.sdk.ui

import android.graphics.Rect
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixlefen.logReward
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.ui.viewholder.GroupAdViewHolder
import com.talvavan.rewardnews.sdk.ui.viewholder.LargeAdViewHolder
import com.talvavan.rewardnews.sdk.ui.viewholder.NewsFeedViewHolder
import com.talvavan.rewardnews.sdk.ui.viewholder.SmallAdViewHolder
import com.talvavan.rewardnews.sdk.ui.viewholder.TopOnAdViewHolder

class RewardNewsAdapter(val activity: RewardNewsActivity) :
        BaseMultiItemQuickAdapter<RNRecyclerItem, BaseViewHolder>(null) {

    companion object {

        /** 最大引导手势显示次数 */
        private const val MAX_GUIDE_HAND_COUNT = 3

        private const val STATE_READY = 1
        private const val STATE_SHOWN = 2
    }

    private val mGuideHandState: SparseIntArray by lazy { SparseIntArray(4) }

    /**
     * 已显示引导手势的次数
     */
    private var mGuideHandShowCount = 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutRes = R.layout.layout_rn_item_topon_ad
        return when (viewType) {
            102 -> {
                SmallAdViewHolder(LayoutInflater.from(activity).inflate(layoutRes, parent, false))
            }
            103 -> {
                GroupAdViewHolder(LayoutInflater.from(activity).inflate(layoutRes, parent, false))
            }
            else -> {
                LargeAdViewHolder(LayoutInflater.from(activity).inflate(layoutRes, parent, false))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: RNRecyclerItem) {
        if (helper is TopOnAdViewHolder && data is TopOnAdItem) {
            try {
                bindTopOnAd(helper, data)
            } catch (ex: Exception) {
            }
        } else if (helper is NewsFeedViewHolder && data is NewsFeedItem) {
            try {
                bindNewsFeed(helper, data)
            } catch (ex: Exception) {

            }

        }
    }

    private fun bindNewsFeed(helper: NewsFeedViewHolder, data: NewsFeedItem) {
        helper.bindNews(activity, data)
        helper.itemView.setOnClickListener {
            try {
                val clicked = data.clicked
                NewsFeedActivity.launchNewsPage(activity, data.newsData, data.reward, clicked)
                if (!clicked) {
                    data.clicked = true
                    notifyItemChanged(helper.layoutPosition)
                }
            } catch (e: Exception) {
            }
        }
        helper.closeView.setOnClickListener {
            try {
                remove(helper.layoutPosition)
            } catch (e: Exception) {
            }
        }
    }

    private fun bindTopOnAd(helper: TopOnAdViewHolder, data: TopOnAdItem) {
        val adData = data.adData
        val task = AdClickTaskManager.getAdTask(adData, false)
        var showGuide = false
        helper.renderTopOnAd(activity, adData, data.adType)
        val position = helper.layoutPosition
        logReward("[${adData.hashCode()}][$position:${helper.adapterPosition}]是否支持误触=${task?.isRewardPending()}" +
                "," +
                "是否点击任务引导=${task?.isSecondaryShown()}")
        if (task != null && task.isSecondaryShown() && !task.isTaskDone()) {
            // 任务点没完成
            if (mGuideHandShowCount < MAX_GUIDE_HAND_COUNT) {
                if (canShowGuideHand(position)) {
                    showGuide = true
                    mGuideHandState.put(position, STATE_SHOWN)
                    mGuideHandShowCount++
                }
            }
            helper.showClickGuide("${task.getAdTitle()}  ", showGuide)
            task.reportBrowseGuide()
        } else {
            helper.hideClickGuide()
        }
        helper.setCloseClickListener {
            removeItemAt(helper.layoutPosition)
        }
    }

    private fun canShowGuideHand(position: Int): Boolean {
        val index = mGuideHandState.indexOfKey(position)
        return index < 0
    }

    private fun removeItemAt(position: Int) {
        try {
            if (position >= 0) {
                val list = mData
                if (list != null && position < list.size) {
                    val item = mData[position]
                    remove(position)
                    item?.destroy()
                }
            }

            if (mGuideHandState.size() > 0) {
                mGuideHandState.delete(position)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * 计算屏幕内可见Item的价格总和
     */
    fun calcPageAdPrice(): Double {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return 0.0
        }
        // 可见的第一个item的position
        var firstVisibleItemPosition: Int = 0
        // 可见的最后一个item的position
        var lastVisibleItemPosition: Int = 0
        try {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION
                    || lastVisibleItemPosition == RecyclerView.NO_POSITION
                    || lastVisibleItemPosition < firstVisibleItemPosition
                    || firstVisibleItemPosition > lastVisibleItemPosition) {
                return 0.0
            }
        } catch (ex: Exception) {
            return 0.0
        }
        var price: Double = 0.0
        try {
            var index = firstVisibleItemPosition
            while (true) {
                val data = getItem(index)
                price += data?.price ?: 0.0
                if (index == lastVisibleItemPosition) {
                    break
                }
                index++
            }
        } catch (ex: Exception) {

        }
        return price
    }

    /**
     * 改变屏幕内Item的未显示引导任务手势的状态为已可显示<br/>
     * 显示引导手势要同时满足几个条件：<br/>
     * 1. 处于可视范围<br/>
     * 2. item类型是FEED流广告<br/>
     * 3. 该item未曾显示过引导手势<br/>
     * 4. 屏幕内引导手势的个数不能超过3个<br/>
     */
    fun checkClickGuideHand() {
        logReward("已显示任务点击引导手次数=$mGuideHandShowCount")
        if (mGuideHandShowCount >= MAX_GUIDE_HAND_COUNT) {
            return
        }
        try {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
                logReward("第一个可见的Item=${firstVisiblePos}, 最后一个可见的Item=${lastVisiblePos}")
                if (firstVisiblePos < 0 || lastVisiblePos < 0 || lastVisiblePos < firstVisiblePos) {
                    return
                }
                val updateList = ArrayList<Int>(4)
                if (firstVisiblePos <= lastVisiblePos) {
                    var index = firstVisiblePos
                    while (updateList.size < MAX_GUIDE_HAND_COUNT) {
                        val item = getItem(index)
                        if (item is TopOnAdItem) {
                            val hash = item.adData.hashCode()
                            val task = AdClickTaskManager.findAdTaskByHash(hash)
                            if ((task == null || task.isSecondaryShown())
                                    && mGuideHandState.indexOfKey(index) < 0
                                    && mGuideHandState.get(index) != STATE_SHOWN) {
                                val view = layoutManager.findViewByPosition(index)
                                if (view != null && view.visibility == View.VISIBLE && view.isShown) {
                                    val rect = Rect()

                                    // 第一个可视Item露出20%即可，其余Item需完全可见
                                    var factor = 1.0
                                    if (index == firstVisiblePos) {
                                        factor = 0.2
                                    }
                                    if (view.getLocalVisibleRect(rect)
                                            && rect.height() >= (view.measuredHeight * factor)) {
                                        // Item在可视范围内, 标记为可显示引导手势
                                        mGuideHandState.put(index, STATE_READY)
                                        updateList.add(index)
                                    }
                                }
                            }
                        }
                        if (index == lastVisiblePos) {
                            break
                        }
                        index++
                    }
                }
                for (pos in updateList) {
                    notifyItemChanged(pos)
                }
            }
        } catch (ex: Exception) {

        }
    }

    fun checkMistakeClick() {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // 可见的第一个item的position
        var firstVisibleItemPosition: Int = 0
        // 可见的最后一个item的position
        var lastVisibleItemPosition: Int = 0
        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION
                || lastVisibleItemPosition == RecyclerView.NO_POSITION
                || lastVisibleItemPosition < firstVisibleItemPosition) {
            return
        }
        var canMistakeClick = false
        try {
            var index = firstVisibleItemPosition
            while (true) {
                val item = getItem(index)
                if (item is TopOnAdItem) {
                    val adData = item.adData
                    val task = AdClickTaskManager.findAdTaskByHash(adData.hashCode())
                    if (task != null && task.isRewardPending()) {
                        // 当前可视范围内至少有一个广告支持误触
                        canMistakeClick = true
                        break
                    }
                }
                if (index == lastVisibleItemPosition) {
                    break
                }
                index++
            }
        } catch (ex: Exception) {
        }
        AdClickTaskManager.setSlideMistake(canMistakeClick)
    }

    fun recycleData() {
        try {
            data?.forEach {
                it.destroy()
            }
        } catch (ex: Exception) {

        }

    }
}
