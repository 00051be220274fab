package com.android.zhuishushenqi.module.task.fls.ad

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.android.zhuishushenqi.module.task.fls.view.FlsAdItemLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixlefen.NativeAdWrapper
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager

/**
 * The welfare page's list of ad tasks: each row names the ad and what to do with it; a row whose
 * task was done is drawn selected.
 */
class FlsAdAdapter(context: Context?, data: List<NativeAdWrapper>?) :
    BaseQuickAdapter<NativeAdWrapper, BaseViewHolder>(data?.toMutableList()) {

    init {
        mContext = context
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val item = FlsAdItemLayout(parent.context)
        item.addView(TextView(parent.context))
        return createBaseViewHolder(item)
    }

    override fun convert(helper: BaseViewHolder, item: NativeAdWrapper) {
        val row = helper.itemView as ViewGroup
        val text = row.getChildAt(0) as TextView
        val material = item.nativeAd.adMaterial
        text.text = "${material.title.orEmpty()}  ${item.getActionLabel()}"
        row.isSelected = item.selected
    }

    /** The task of the ad with this hash was done. */
    fun markAdShown(adHash: Int) {
        data.forEachIndexed { index, wrapper ->
            if (wrapper.adHashCode == adHash) {
                wrapper.selected = true
                notifyItemChanged(index)
            }
        }
    }

    /** After a scroll: a stray click may count while an ad task is still open. */
    fun checkMistakeClick() {
        AdClickTaskManager.setSlideMistake(data.any { !it.selected })
    }
}
