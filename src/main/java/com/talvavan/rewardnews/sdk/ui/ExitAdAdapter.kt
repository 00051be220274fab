/*
 * Shows native ads as recycler rows that all use one fixed layout, and disposes of them. Before
 * each row renders, convert sets up that ad's click task. Call release when the list is gone so
 * each held ad is destroyed.
 */
package com.talvavan.rewardnews.sdk.ui

import android.app.Activity
import com.anythink.nativead.api.NativeAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.ui.viewholder.ExitAdViewHolder

class ExitAdAdapter(private val activity: Activity, private val adType: String) :
    BaseQuickAdapter<NativeAd, ExitAdViewHolder>(R.layout.layout_rn_item_topon_ad,null) {

    fun release() {
        try {
            this.data?.forEach {
                it.destory()
            }
        } catch (e: Throwable) {
        }
    }

    public override fun convert(helper: ExitAdViewHolder?, item: NativeAd?) {
        if (helper == null || item == null) {
            return
        }
        // Any exception while setting up or rendering is swallowed, so one faulty ad leaves its
        // row blank instead of crashing the list.
        try {
            val task = AdClickTaskManager.findOrCreateAdTask(item, true)
            task?.apply {
                setHardAd(true)
                setHasShowSecondaryConfirmDialog(false)
                setImmediateReward(false)
            }
            helper.renderNativeAd(activity, item, adType)
        } catch (e: Exception) {

        }
    }
}
