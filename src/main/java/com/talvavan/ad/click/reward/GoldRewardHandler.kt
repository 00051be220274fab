/*
 * Completes a gold-coin task after an ad click. handleClick reports completion; code 0 marks the
 * task rewarded and shows the reward, and -401 shows a login guide dialog. Choosing login
 * registers this object on the event store and opens the login screen. A matching login success
 * event then reports completion again and, 200 ms later on the main looper, delivers the reward to
 * the currently tracked activity. The handler, dialog and registered flag are shared across these
 * steps, and release() clears all three.
 */
package com.talvavan.ad.click.reward

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.android.zhuishushenqi.module.login.LoginConstants
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import com.ixlefen.AdActivityTracker
import com.ixlefen.AdClickTask
import com.ixlefen.AdClickUtils
import com.ixlefen.DialogManager
import com.ixlefen.EventBus
import com.ixlefen.GoldCoinTaskManager
import com.ixlefen.LoginSuccessEvent
import com.ixlefen.RewardAdTask
import com.ixlefen.Subscribe
import com.ixlefen.AdClickRewardData
import com.ixlefen.TimedToastDisplayer
import com.ixlefen.ToastData
import com.zhuishushenqi.R

/**
 * 点击奖励 完成金币任务类
 * 支持登录引导，登录后领取奖励
 */
class GoldRewardHandler(
    adClickTask: AdClickTask,
    rewardData: AdClickRewardData,
    // 场景标签
    private val scene: String? = null,
    // 奖励回调，不为空时代替奖励提示
    private val activityCallback: ((Activity) -> Unit)? = null
) : RewardAdTask(adClickTask, rewardData) {

    // 请求完成奖励的handler
    private var handler: Handler? = null

    // 登录引导对话框
    private var dialog: Dialog? = null

    // 是否注册
    private var registered = false

    override fun handleClick(activity: Activity) {
        val incentiveScene = adClickTask.incentiveScene
        AdClickUtils.log("完成[$incentiveScene$this]任务 奖励金币")
        // The result arrives in this callback. Any ecode other than 0 and -401 is dropped with no
        // feedback to the user.
        GoldCoinTaskManager.reportCompleteTask(rewardData.action) { result ->
            when (result.ecode) {
                0 -> {
                    AdClickUtils.trackReward(incentiveScene, "金币", adClickTask, getTag())
                    adClickTask.markRewarded()
                    dispatchReward(activity, rewardData?.text)
                }

                // 用户未登录，弹出引导登陆框
                -401 -> showLoginGuide(activity)
                else -> {}
            }
        }
    }

    /**
     * The scene value set at construction is also the tag passed to trackReward.
     */
    override fun getTag(): String? {
        return scene
    }

    override fun release() {
        // Unregistering only when the flag is set keeps it paired with openLogin's register. The
        // flag is reset even if unregistering throws.
        if (registered) {
            try {
                EventBus.getStore().unregister(this)
            } catch (e: Exception) {
            }
        }
        registered = false
        // A null token removes every pending post, so a queued delayed reward will not run after
        // release.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        dismissDialog()
    }

    private fun ensureHandler(): Handler {
        // The handler is created lazily on the main looper and reused until release clears it.
        return handler ?: Handler(Looper.getMainLooper()).also { handler = it }
    }

    /**
     * 关闭对话框
     */
    private fun dismissDialog() {
        dialog?.takeIf { it.isShowing }?.let {
            try {
                dialog?.hide()
            } catch (e: Exception) {
            }
        }
        // The reference is cleared whether or not the dialog was showing, so the next guide builds
        // a fresh one.
        dialog = null
    }

    /**
     * 跳转登录
     */
    private fun openLogin(activity: Activity) {
        // The flag guard prevents registering twice when the guide is opened more than once.
        if (registered.not()) {
            try {
                EventBus.getStore().register(this)
                registered  = true
            } catch (e: Exception) {
            }
        }
        val intent = ZssqLoginActivity.createIntent(activity).apply {
            // onLoginEvent acts only on events whose source equals this same constant.
            putExtra("KEY_SOURCE", LoginConstants.Source.AD_CLICK_REWARD_GUIDE)
        }
        activity.startActivity(intent)
    }

    /**
     * 显示登录引导弹框
     */
    private fun showLoginGuide(t: Activity) {
        try {
            val dialogView = LayoutInflater.from(t).inflate(R.layout.dialog_ad_task_login_guide, null)
            dialogView.findViewById<View>(R.id.rl_login)?.setOnClickListener {
                dismissDialog()
                openLogin(t)
            }

            dialogView.findViewById<View>(R.id.iv_close)?.setOnClickListener {
                dismissDialog()
            }

            // The dialog is stored before show() so the click listeners can reach it through
            // dismissDialog.
            val guideDialog = DialogManager.DialogHandle(t, dialogView)
            dialog = guideDialog
            guideDialog.apply {
                // With cancel and outside-touch disabled, only the login and close views can
                // dismiss the dialog.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
            AdClickUtils.trackLoginGuideShown()
        } catch (e: Exception) {
            AdClickUtils.log("登录引导弹窗显示异常：${e.message}")
            // If building or showing the dialog fails, login still opens directly.
            openLogin(t)
        }
    }

    /***
     * 奖励金币
     */
    private fun dispatchReward(activity: Activity, msg: String?) {
        // When a callback is present it replaces the toast entirely; the return skips the message.
        activityCallback?.let {
            it.invoke(activity)
            return
        }
        // Null or empty text shows nothing.
        msg?.takeIf { it.isNotEmpty() }?.let {
            TimedToastDisplayer().showToast(activity, ToastData(it, 5 * 1000L))
        }
    }

    /**
     * 登录回调
     */
    @Subscribe
    fun onLoginEvent(event: LoginSuccessEvent) {
        AdClickUtils.log("接收到登录成功事件")
        // Success events from other login sources are ignored.
        if (event.source != LoginConstants.Source.AD_CLICK_REWARD_GUIDE) {
            return
        }
        if (rewardData == null) {
            AdClickUtils.log("[${adClickTask?.incentiveScene}$this]接收到登录成功事件[数据为空]")
            return
        }

        // Completion is reported again because the first attempt returned -401.
        GoldCoinTaskManager.reportCompleteTask(rewardData.action) {
            AdClickUtils.log("[${adClickTask?.incentiveScene}$this]金币任务完成奖励：${it.ecode}")
            when (it.ecode) {
                0 -> {
                    // 奖励成功
                    AdClickUtils.trackLoginReward(
                        adClickTask?.incentiveScene, "金币",
                        adClickTask
                    )
                    adClickTask.markRewarded()

                    ensureHandler().postDelayed({
                        val activeActivity = AdActivityTracker.getInstance().activity
                        // The activity that started login is not reused. The tracked current
                        // activity is used only if it is neither finishing nor destroyed.
                        if (activeActivity != null && activeActivity.isFinishing.not() && !activeActivity.isDestroyed) {
                            // Only this login path marks the task finished.
                            adClickTask?.markFinished()
                            dispatchReward(activeActivity, rewardData.text)
                        } else {
                            AdClickUtils.log("金币任务完成奖励提示显示上下文异常")
                        }
                    }, 200)
                }

                else -> {
                    // 其他情况暂无需释放
                }
            }
        }
    }
}
