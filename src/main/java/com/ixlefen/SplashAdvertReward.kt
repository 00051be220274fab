/*
 * Holds a splash-screen video reward until it can be granted. markRewardReceived raises a flag,
 * and applyRewardConfig stores the free seconds and the text to show. applyPendingReward then
 * consumes the flag once, saving the ad-free time and showing a toast. All of this state lives in
 * the object, so the config must be applied before applyPendingReward for the reward to use it.
 */
package com.ixlefen

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean
import com.talvavan.ad.click.BottomToastView
import com.talvavan.ad.click.ToastView

object SplashAdvertReward {

    /**
     * 是否命中了开屏广告看视频奖励
     */
    private var rewardReceived = false

    /**
     * 开屏广告看视频奖励时间
     */
    private var rewardFreeSeconds = 0

    /**
     * 开屏看视频奖励文案
     */
    private var rewardCopywriting: String? = null

    /**
     * 标记已收到看视频奖励
     */
    @JvmStatic
    fun markRewardReceived() {
        // 设置收到看视频奖励
        rewardReceived = true
    }

    /**
     * 更新开屏广告看视频的奖励配置
     */
    @JvmStatic
    fun applyRewardConfig(configBean: AdSwitchBean.DataBean.ConfigBean) {
        rewardFreeSeconds = configBean.ylhRewardAdFreeSeconds
        rewardCopywriting = configBean.ylhRewardCopywriting
    }

    /**
     * 检查并发放看视频奖励
     */
    @JvmStatic
    fun applyPendingReward() {
        // 开始检查并发放奖励
        val statusMessage =
            "[rewardReceived=$rewardReceived][ylhRewardAdFreeSeconds=$rewardFreeSeconds][ylhRewardCopywriting=$rewardCopywriting]"
        Logger2.info("GdtSplashAdvert-Reward", statusMessage)
        if (!rewardReceived) return

        // 清空待读取标志
        rewardReceived = false

        // 真正发放奖励
        val rewardText = rewardCopywriting.orEmpty()
        if (rewardText.isEmpty()) return
        // Both a non-empty text and a positive number of seconds are needed before anything is
        // saved or shown.
        if (rewardFreeSeconds > 0) {
            // 保存免广告时长
            RewardAdManager.saveAdFreeSeconds(rewardFreeSeconds)

            RewardAdManager.refreshAdFreeState()

            // 显示看视频成功文案
            showToast(GlobalConfig.getInstance().context, rewardCopywriting ?: "")
        }
    }

    fun showToast(context: Context, msg: String) {
        if (msg.isEmpty()) return
        // If building the custom toast throws, the message falls back to the plain toast utility
        // with the same long duration.
        try {
            val toast = CustomToast(context)
            toast.setGravity(Gravity.CENTER, 0, 0)
            val toastView = BottomToastView(context)
            toastView.showText(msg)
            toast.setView(toastView)
            toast.setDuration(Toast.LENGTH_LONG)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast(context, msg, Toast.LENGTH_LONG)
        }
    }

}
