/*
 * Starts the ad browse guide on an activity by combining this object's placement, reward amount,
 * scene and award labels with the toast data's duration, text and display flags.
 */
package com.ixlefen

import android.app.Activity
import com.talvavan.ad.click.AdBrowseGuide
import com.talvavan.ad.click.ToastView

/**
 * sceneType and awardType fall back to fixed labels when the caller does not pass them.
 */
class AdBrowseAward(
    val placementId: String?,
    val rewardAmount: Int,
    val sceneType: String = "落地页",
    val awardType: String = "免广告"
) : BaseToast<ToastData, ToastView>() {
    override fun startBrowseGuide(activity: Activity, data: ToastData) {
        AdBrowseGuide.start(
            activity,
            sceneType,
            data.durationInMillis,
            data.text ?: "",
            rewardAmount,
            placementId,
            data.animatorEnabled,
            data.isOpaqueText,
            data.showGesture,
            awardType
        )
    }
}
