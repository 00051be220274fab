/*
 * Supplies an RNSmallAdView as the ad view that TopOnAdViewHolder creates on the first render and
 * reuses for later ads.
 */
package com.talvavan.rewardnews.sdk.ui.viewholder

import android.content.Context
import android.view.View
import com.talvavan.rewardnews.sdk.widget.RNAdView
import com.talvavan.rewardnews.sdk.widget.RNSmallAdView

/**
 * 广告ViewHolder - 使用RNAdView抽象
 */
class SmallAdViewHolder(itemView: View)
    : TopOnAdViewHolder(itemView)
{
    /**
     * 子类实现此方法，返回具体的广告视图实现
     *
     * @param context 上下文
     * @return RNAdView实例
     */
    override fun createAdView(context: Context): RNAdView {
        return RNSmallAdView(context)
    }
}
