/*
 * Runs a chapter-end cash-transfer task inside a reader banner, with a second route that grants a
 * reward for watching a video ad. A tap on the banner's status icon, after login, asks ConvertApi
 * whether an Alipay account is bound. If none is, it fetches auth info, runs Alipay authorization
 * and binds the returned code before calling taskHelper.completeTask, which then opens a
 * red-packet screen. requestReward takes the ad route instead, and the inherited closed flag keeps
 * a second ad request out while one is in flight. The transferring, status and dialog fields are
 * shared across these callbacks, and release must run last to drop any toast still pending on the
 * main-thread handler.
 */
package com.android.zhuishushenqi.module.task.writer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import com.sollalix.zhuishushenqi.model.BindUserBean
import com.sollalix.zhuishushenqi.model.virtualcoin.RedPacketRewardsBean
import com.sollalix.zhuishushenqi.reader.redpacket.RedPacketActivity
import com.sollalix.zhuishushenqi.reader.redpacket.data.RedPacket
import com.ixlefen.AccountManager
import com.ixlefen.AccountUtils
import com.ixlefen.AdManager
import com.ixlefen.AdClickUtils
import com.ixlefen.AlipayAuthHelper
import com.ixlefen.ApiClientFactory
import com.ixlefen.ConvertApi
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.DeviceInfo
import com.ixlefen.GlobalConfig
import com.ixlefen.AppConfigUtil
import com.ixlefen.RewardAnalytics
import com.ixlefen.ToastUtil
import com.ixlefen.WriterToastController
import com.ixlefen.WriterTask
import com.ixlefen.runWithContext
import com.ixlefen.startJob
import com.zhuishushenqi.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 现金转账
 *
 * @param taskHelper [WriterHongBaoTaskHelper] 任务记录
 *
 */
class WriterTransferTask(
    taskHelper: WriterHongBaoTaskHelper
) : WriterTask(taskHelper) {

    /**
     * 转账中
     */
    private var transferring = false

    /**
     * [ConvertApi]
     */
    private val api: ConvertApi = ApiClientFactory
        .getRetrofit("https://convert.zhuishushenqi.com", true)
        .create(ConvertApi::class.java)

    /**
     * [CoroutineScope]
     */
    private val scope = CoroutineScopeFactory.createScope(
        CoroutineDispatchers.io() + ExceptionHandler(CoroutineExceptionHandler)
    )

    /**
     * [Handler]
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 授权
     *
     * @param activity [Activity]
     * @param authInfo 授权信息
     */
    private fun authorizeAlipay(activity: Activity, authInfo: String) {
        // Called from the io job in onTaskClick. A returned auth code moves on to binding; a
        // failure clears transferring so the flow can start again.
        val authHelper = AlipayAuthHelper()
        authHelper.startAuth(activity, authInfo, object : AlipayAuthHelper.AuthListener {
            override fun onAuthCode(authCode: String) {
                AdClickUtils.logDebugIfEnabled("支付宝登录成功", "WriterTask")
                bindAlipayUser(activity, authCode)
            }

            override fun onAuthFailed(reason: String) {
                ToastUtil.showToast(activity, "支付宝登录失败")
                transferring = false
            }
        })
    }

    /**
     * 绑定支付宝账号
     *
     * @param activity [Activity]
     * @param authCode 授权码
     */
    private fun bindAlipayUser(activity: Activity, authCode: String) {
        // Runs on the io scope. A bind only counts when the response code is 0, data is present
        // and isBind is true; anything else clears transferring and shows a toast.
        scope.startJob {

            val request = BindUserBean.BindReqBean(
                "androidFree",
                DeviceInfo.getToken(),
                AccountManager.getAccountToken(),
                authCode
            )
            val response = api.bindAccount(request)
            val result = response.data
            if (response.code == 0 && result != null && result.isBind) {
                runTransferReward(activity)
            } else {
                transferring = false
                // The job runs on the io dispatcher, so it switches to the immediate dispatcher
                // before touching the UI.
                runWithContext(CoroutineDispatchers.immediate()) {
                    ToastUtil.showToast(activity, "支付宝绑定失败")
                }
            }
        }
    }

    /**
     * 执行转账
     *
     * @param activity [Activity]
     */
    private fun runTransferReward(activity: Activity) {
        // Every outcome clears transferring. Code 0 with data sets task status 14 and opens
        // red-packet type 4. Code 50110 sets status 14 and resets the exposure marker without a
        // red packet. Any other code changes nothing else.
        taskHelper.completeTask("rw-writer-transfer") { code, data ->
            transferring = false
            if (code == 0 && data != null) {
                updateTaskStatus(14)
                // A missing money amount or number shows 0 in the red packet; the video route
                // falls back to 1 instead.
                startRedPacketActivity(activity, 4, data.money?.num?.toFloat() ?: 0F)
                taskHelper.refreshPage()
            } else if (code == 50110) {
                updateTaskStatus(14)
                // status is the chapter index whose exposure was last tracked (see showBanner), so
                // this value makes the next banner shown for any normal index track a fresh
                // exposure.
                status = -101
                taskHelper.refreshPage()
            }
        }
    }

    override fun getTaskName(): String {
        return "章末转账"
    }

    fun getCopywriting(): String {
        val default = "现金转账"
        // A missing config value and an empty one both end up as the default: orEmpty turns null
        // into an empty string, and ifEmpty then substitutes the default.
        return AppConfigUtil.getConfig(
            GlobalConfig.getInstance().context,
            "reader_writer_transfer_task_copywriting"
        ).orEmpty().ifEmpty { default }
    }

    override fun isAvailable(): Boolean {
        return taskHelper.isTransferTaskAvailable()
    }

    private fun handleVideoReward(
        activity: Activity,
        callback: (
            (
                code: Int,
                data: RedPacketRewardsBean?
            ) -> Unit
        )?
    ) {
        // Completes a different task id from the transfer flow. Clearing closed after the result
        // lets requestReward start another ad, and the caller's callback receives the code and
        // data unchanged.
        taskHelper.completeTask("rw-chapter-video-transfer") { code, data ->
            if (code == 0) {
                startRedPacketActivity(activity, 5, data?.money?.num?.toFloat() ?: 1F)
            }
            closed = false
            callback?.invoke(code, data)
        }
    }

    private fun openAlipayApp(activity: Activity) {
        val alipayUri =
            Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, alipayUri)
        // Stops with an install prompt when nothing can handle the alipays URI. The real launch
        // targets the Alipay package explicitly, and any exception it throws is swallowed.
        if (intent.resolveActivity(activity.packageManager) == null) {
            ToastUtil.showToast(activity, "请先安装支付宝客户端")
            return
        }
        try {
            activity.startActivity(
                Intent().let {
                    it.setPackage("com.eg.android.AlipayGphone")
                    it.setData(alipayUri)
                    it
                }
            )
        } catch (_: Exception) {
        }
    }

    private fun onTaskClick(activity: Activity) {
        AdClickUtils.logDebugIfEnabled("章末转账点击[$transferring]", "WriterTask")
        // Status 14 is the value runTransferReward writes after a payout or code 50110, so a
        // completed task ignores further taps.
        if ((taskInfo?.status ?: 0) == 14) {
            AdClickUtils.logDebugIfEnabled("当前章末转账任务已完成", "WriterTask")
            return
        }
        transferring = true
        val token = AccountManager.getAccountToken()
        RewardAnalytics.trackRewardClick("章末转账", "", "")
        scope.startJob {
            // If the account is bound, it pays straight away. Otherwise the chain runs auth info,
            // then authorizeAlipay, then bindAlipayUser, then runTransferReward, with transferring
            // cleared at whichever step fails.
            val response = api.checkBindStatus(token, "androidFree")
            val result = response.data
            if (result == null || result.isBind) {
                AdClickUtils.logDebugIfEnabled("章末转账[已绑定支付宝帐号]", "WriterTask")
                runTransferReward(activity)
            } else {
                AdClickUtils.logDebugIfEnabled("章末转账[未绑定支付宝帐号]", "WriterTask")
                val authResponse = api.alipayAccountAuth(token)
                // Authorization only starts when the code is 0 and the auth string is non-empty,
                // which is what makes the following !! safe to reach.
                if (authResponse.code == 0 && authResponse.data.isNullOrEmpty().not()) {
                    authorizeAlipay(activity, authResponse.data!!)
                } else {
                    transferring = false
                    runWithContext(CoroutineDispatchers.immediate()) {
                        ToastUtil.showToast(activity, "现金转账失败")
                    }
                }
            }
        }
    }

    override fun requestReward(
        activity: Activity,
        callback: ((code: Int, data: RedPacketRewardsBean?) -> Unit)?
    ) {
        // closed works as an in-flight guard. It is set before the ad request and cleared on fail,
        // play-complete, reset and after the reward is handled.
        if (closed) {
            return
        }
        closed = true
        RewardAnalytics.trackAdVideoClick("章末转账")
        // Prefers the activity the helper holds and falls back to the caller's activity. The red
        // packet later opens on the same activity the ad used.
        val rewardActivity = taskHelper.getActivity() ?: activity
        AdManager.getInstance()
            .requestAd(
                rewardActivity,
                "dl_adr_rewardvideo_writergold",
                taskHelper.getBookId(),
                (taskInfo?.chapterIndex ?: 0) + 1,
                object : AdManager.RewardAdListener {

                    override fun onFail(
                        errorCode: Int,
                        errorMsg: String,
                        errorSource: String
                    ) {
                        AdClickUtils.logDebugIfEnabled(
                            "onFail[errorCode=$errorCode][errorMsg=$errorMsg][errorSource=$errorSource]",
                            "WriterTask"
                        )
                        closed = false
                    }

                    override fun onPlayComplete() {
                        AdClickUtils.logDebugIfEnabled("onPlayComplete", "WriterTask")
                        closed = false
                    }

                    override fun onReceiveReward() {
                        AdClickUtils.logDebugIfEnabled("onReceiveReward", "WriterTask")
                        handleVideoReward(rewardActivity, callback)
                    }

                    override fun onReset() {

                        AdClickUtils.logDebugIfEnabled("onReset", "WriterTask")
                        closed = false
                    }

                    override fun onLoaded() {
                    }

                    override fun onToastFailed() {
                    }
                })
    }

    private fun startRedPacketActivity(
        activity: Activity,
        type: Int,
        amount: Float
    ) {
        try {
            // Any failure to start the red-packet screen is swallowed, so completing the task
            // never depends on it.
            activity.startActivity(
                RedPacketActivity.createIntent(
                    activity, RedPacket(
                        type, taskHelper.getBookName(), taskHelper.getCoverUrl(), 0, 0, "", amount
                    )
                )
            )
        } catch (_: Exception) {
        }
    }

    fun scheduleToast(activity: Activity) {
        // Skips scheduling when a toast is already showing or the activity is finishing or
        // destroyed. Otherwise it waits 300 ms on the main looper before showing.
        if (dialog?.isShowing() == true || activity.isFinishing || activity.isDestroyed) {
            return
        }
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Reuses the existing controller when there is one, so a single
                // WriterToastController holds the visible toast.
                if (dialog == null) {
                    dialog = WriterToastController()
                }
                dialog?.show(activity, WriterTransferToastView(activity), object : WriterToastController.ToastListener {

                    override fun onShown() {
                    }

                    override fun onClick() {
                        dialog?.removeToast()
                        // Cleared so the next scheduleToast builds a fresh WriterToastController.
                        dialog = null
                        openAlipayApp(activity)
                    }
                })
            }
        }, 300L)
    }

    override fun showBanner(
        activity: Activity,
        banner: WriterHongBaoBanner,
        chapterIndex: Int
    ) {
        autoClosed = true
        val statusView: ImageView = banner.statusView
        statusView.setImageResource(
            if ((taskInfo?.status ?: 0) == 11) {
                R.drawable.ic_writer_transfer_enable
            } else {
                R.drawable.ic_writer_transfer_disable
            }
        )
        statusView.setOnClickListener {
            if (AccountUtils.isLoggedIn()) {
                onTaskClick(activity)
            } else {
                // The flag tells runTask to resume the tap once login returns.
                dialogShown = true
                activity.startActivity(
                    ZssqLoginActivity.createIntent(activity)
                )
            }
        }
        banner.closeView.setOnClickListener {
            // The close-dialog text builds the interval from the helper's day count, so 3 gives
            // "关闭后3天内".
            showCloseDialog(activity, "关闭后${taskHelper.getCloseIntervalDays()}天内\n无法收到支付宝现金红包")
        }
        banner.copywritingView?.run {
            text = getCopywriting()
            visibility = View.VISIBLE
        }
        taskInfo?.let {
            AdClickUtils.logTask("章末转账[chapterIndex=${it.chapterIndex}][taskExposureIndex=$status]")
            // Exposure is tracked once per chapter. Showing the banner twice for chapter 5 records
            // one exposure and one show time, because status already equals 5 the second time.
            if (it.chapterIndex != status) {
                status = it.chapterIndex
                RewardAnalytics.trackRewardExposure("章末转账")
                recordShowTime(System.currentTimeMillis())
            }
        }
    }

    override fun release() {
        super.release()
        // Drops the delayed toast runnable from scheduleToast so it cannot run against a released
        // task.
        handler.removeCallbacksAndMessages(null)
    }

    override fun runTask(activity: Activity) {
        AdClickUtils.logDebugIfEnabled("章末转账登录成功[$dialogShown]", "WriterTask")
        // Continues onTaskClick only when showBanner sent the user to login. The flag is cleared
        // first, so the tap resumes at most once per login.
        if (dialogShown) {
            dialogShown = false
            onTaskClick(activity)
        }
    }

    /**
     * The scope is built with the CoroutineExceptionHandler key, which puts this element in the
     * handler slot. Any uncaught exception routed to it is only printed, and transferring is not
     * cleared.
     */
    internal class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
