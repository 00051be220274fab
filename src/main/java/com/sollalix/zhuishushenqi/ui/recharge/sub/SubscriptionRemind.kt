/*
 * Decides whether to show a subscription reminder dialog and a reader-menu VIP banner, using
 * remote config plus counters kept in preferences. showSubDialog fetches a config and a
 * payment-pop answer on a main-thread scope and classifies the user once as new or old. It then
 * copies config values into instance fields and static switches, and asks canShowRemind.
 * canShowRemind reads the lifetime count, daily count and last-show time that showDialog writes.
 * The scope lives until the host activity is destroyed, and the banner and switch helpers hide
 * their views until some config has set them.
 */
package com.sollalix.zhuishushenqi.ui.recharge.sub

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sollalix.zhuishushenqi.bean.requestApi
import com.sollalix.zhuishushenqi.config.AuditMode
import com.sollalix.zhuishushenqi.config.Config
import com.sollalix.zhuishushenqi.ui.home.HomeActivity
import com.sollalix.zhuishushenqi.ui.recharge.dialog.SubRemindDialog
import com.sollalix.zhuishushenqi.vip.VipStatus
import com.ixlefen.ApiClientFactory
import com.ixlefen.AppHelper
import com.ixlefen.ChargeTracker
import com.ixlefen.ConfigApi
import com.ixlefen.DailyControlPrefs
import com.ixlefen.GlideImageLoader
import com.ixlefen.GlobalConfig
import com.ixlefen.PaymentPopApi
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.ReaderSwitches
import com.ixlefen.RequestResult
import com.ixlefen.UserStatusMapper
import com.ixlefen.getBooleanConfig
import com.ixlefen.getIntConfig
import com.ixlefen.getStringConfig
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionRemind(val activity: FragmentActivity) {

    companion object {
        /**
         * Shared by every instance and set only by updateConfig; while false, showIfSwitch1 and
         * showIfSwitch2 hide their views.
         */
        private var customerSwitch1 = false
        private var customerSwitch2 = false

        fun showIfSwitch2(view: View){
            if (customerSwitch2) {
                view.setVisible()
            } else {
                view.setGone()
            }
        }

        fun showIfSwitch1(view: View){
            if (customerSwitch1){
                view.setVisible()
            }else{
                view.setGone()
            }
        }


        /**
         * Nothing here clears this flag, so once markJoinedVipPage has stored true it stays true
         * across launches.
         */
        fun hasJoinedVipPage(): Boolean{
            val key = "key_subscription_remind_had_join_vip_page"
            return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().context, key, false)
        }

        fun markJoinedVipPage(){
            val key = "key_subscription_remind_had_join_vip_page"
            SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().context, key, true)
        }

        /** The VIP-page mark above, for the charge reports. */
        @JvmField
        val remindViewHelper = RemindViewHelper()
    }

    /** Whether the user has been on the VIP page, as the charge reports ask it. */
    class RemindViewHelper {
        fun hasViewedVip(): Boolean = hasJoinedVipPage()

        fun markVipViewed() = markJoinedVipPage()
    }

    /**
     * Main dispatcher lets results touch views; the handler only prints the stack trace, so a
     * failing request ends that launch without crashing the app.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + StackTraceExceptionHandler(CoroutineExceptionHandler))

    private val apiService: ConfigApi = ApiClientFactory.getRetrofit("https://apinew.example/",true).create(
        ConfigApi::class.java)

    private val accountService: PaymentPopApi =ApiClientFactory.getRetrofit("https://account.example",true).create(PaymentPopApi::class.java)

    /**
     * Registered under the standard CoroutineExceptionHandler key, which is how the coroutine
     * machinery finds it in the scope context.
     */
    private class StackTraceExceptionHandler(key:CoroutineContext.Key<*>):CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key){
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * dailyLimit, showSplitTime, both countdowns and lifeCycleLimit keep these defaults unless
     * showSubDialog gets both responses for a user not stored as old; the reader and banner fields
     * are refreshed by updateConfig, which also runs for old users.
     */
    private var dailyLimit: Int = 1        //每日展示次数
    /**
     * Seconds; isSplitTimeReached multiplies by 1000, so 600 means 600000 ms between shows.
     */
    private var showSplitTime: Int = 600   //两次弹出之间的间隔
    private var dialogCountdownSeconds: Int = 3
    private var dialogReaderCountdownSeconds: Int = 3
    /**
     * Set true only in showSubDialog, for a stored new user whose pop response says show;
     * canShowRemind fails while it is false.
     */
    private var newUser: Boolean = false    //是否新人
    private var lifeCycleLimit: Int = 1    //生命周期内最多显示次数
    private var annualVipPrice = "0.02"
    private var showVipBanner: Boolean = false //是否展示阅读器菜单的vip banner
    private var readerAdvertShowTime:Int = 5
    private var readerCountDownTime:Int = 5
    private var readerLifecycleLimit:Int = 5
    private var readerCloseLimit:Int = 3
    init {
        // Cancelling on ON_DESTROY keeps pending requests from updating state or showing a dialog
        // on a finished activity.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
                scope.cancel()
            }
        })
    }

    /**
     * Read-modify-write on the daily store; an absent key reads as 0, so the first call stores 1.
     */
    fun incrementDayAdShowCount(){
        DailyControlPrefs.instance.run {
            val key = "__key_reader_day_show_ad"
            val getC = getInt(key,0)
            putInt2(key, getC + 1)
        }
    }


    private val NEW_STATTUS_KEY = "__key_subscription_remind_user_status"

    fun getUserStatus(): UserStatus{
        val status = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().context, NEW_STATTUS_KEY, 0)
        return UserStatusMapper.toUserStatus(status)
    }

    /**
     * Follows showVipBanner from the last applied config; night mode picks the image, and an
     * entrance-show event is reported on every call that shows it.
     */
    fun bindVipBanner(ivVipBanner: ImageView) {
        if (showVipBanner) {
            ivVipBanner.setVisible()
            if (!ReaderSwitches.isNightMode()) {
                GlideImageLoader.getInstance().displayResourceCenterCrop(ivVipBanner, R.drawable.icon_menu_vip_banner)
            } else {
                GlideImageLoader.getInstance().displayResourceCenterCrop(ivVipBanner, R.drawable.icon_menu_vip_banner_night)
            }

            ChargeTracker.reportCharge("ChargeEntranceShow","阅读器","菜单","vip")
        } else {
            ivVipBanner.setGone()
        }
    }

    //根据用户状态决定是否显示弹窗
    fun canShowRemind(): Boolean{
       // All five checks must pass. Example: lifeCycleLimit 1 with one earlier show gives 1 < 1,
       // false, so no dialog; a day count equal to dailyLimit, as set for a just-classified new
       // user, also blocks it.
       return newUser && isSplitTimeReached(showSplitTime) && getShowCount() < lifeCycleLimit && DailyControlPrefs.instance.getInt("__key_subscription_remind_day_count", 0) < dailyLimit && AuditMode.instance.isLimitReached()
    }

    private fun isSplitTimeReached(splitTime: Int): Boolean{
        val key = "key_subscription_show_time_millisecond"
        val showTime = SharedPreferencesUtil.getLong2(GlobalConfig.getInstance().context, key, 0)
        // A saved time of 0 counts as reached. Example: saved at 1000000 ms, splitTime 600, now
        // 1500000 gives 500000 < 600000, so not reached.
        return showTime == 0L || System.currentTimeMillis() - showTime >= splitTime * 1000
    }

    /**
     * Writes static switches and VipStatus texts as well as instance fields, so a config applied
     * here changes what other instances and callers see.
     */
    private fun updateConfig(config: Config){
        customerSwitch1 = getBooleanConfig("customerser_switch1", config, false)
        customerSwitch2 = getBooleanConfig("customerser_switch2", config, false)
        readerAdvertShowTime = getIntConfig("readerAdvertShowTime",config,5)
        readerCountDownTime = getIntConfig("readerCountDownTime",config,5)
        readerLifecycleLimit = getIntConfig("readerLifecycleLimit",config,5)
        readerCloseLimit = getIntConfig("readerCloseLimit",config,3)


        showVipBanner = getBooleanConfig("readerShowVipBanner", config, false)
        annualVipPrice = getStringConfig("annualVipPrice", config, "0.02")
        VipStatus.adText = getStringConfig("freeAdvertText",config,"0.02元去广告")
        VipStatus.vipText = getStringConfig("openVipText",config,"0.02元开通VIP")
    }

    private fun saveShowTime(millis: Long){
        val key = "key_subscription_show_time_millisecond"
        SharedPreferencesUtil.putLong(GlobalConfig.getInstance().context, key, millis)
    }

    private fun saveShowCount(count: Int) {
        DailyControlPrefs.instance.putInt2("__key_subscription_remind_count", count)
    }

    private fun saveUserStatus(status: Int) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().context, NEW_STATTUS_KEY, status)
    }

    //展示订阅弹窗
    fun showDialog(listener: (() -> Unit)? = null){
        // Counts are read before and written after the show call, so they grow even if the dialog
        // never appears; HomeActivity uses dialogCountdownSeconds, any other host the reader
        // countdown.
        var showCount = getShowCount()
        var dayCount = DailyControlPrefs.instance.getInt("__key_subscription_remind_day_count", 0)
        SubRemindDialog.show(activity.supportFragmentManager, if (activity is HomeActivity) dialogCountdownSeconds else dialogReaderCountdownSeconds, annualVipPrice,listener)
        showCount += 1
        saveShowCount(showCount)
        dayCount += 1
        DailyControlPrefs.instance.putInt2("__key_subscription_remind_day_count", dayCount)
        // The stored time restarts the showSplitTime wait that isSplitTimeReached checks.
        saveShowTime(System.currentTimeMillis())
    }

    fun showSubDialog(needShow: Boolean){
        // Status is read once before launching, so a status saved during this run affects only
        // later calls.
        val userStatus = getUserStatus()
        scope.launch {
            // Both requests are lazy and send nothing until awaited, so they run one after
            // another, and an old user never sends the pop request.
            val continueYearJob = async(start = CoroutineStart.LAZY) {
                requestApi { apiService.getConfig("continuousYear") }
            }
            val popApiJob = async(start = CoroutineStart.LAZY) {
                requestApi { accountService.getPaymentPopContYear(AppHelper.getToken(), AppHelper.base64DeviceInfoForFls()) }
            }

            if (userStatus != UserStatus.OLD_USER){
                var continueYearRes = continueYearJob.await()
                var popRes = popApiJob.await()

                //两个请求都成功才执行下一步操作
                if (continueYearRes is RequestResult.Success && popRes is RequestResult.Success) {
                    // A success with no data ends the launch before any config is applied.
                    val config = continueYearRes.data ?: return@launch
                    updateConfig(config)
                    dailyLimit = getIntConfig("dailyLimit", config,1)
                    lifeCycleLimit = getIntConfig("lifeCycleLimit", config,1)
                    dialogCountdownSeconds = getIntConfig("dialogCountdownSeconds", config,3)
                    showSplitTime = getIntConfig("showSplitTime", config,600)
                    dialogReaderCountdownSeconds = getIntConfig("dialogReaderCountdownSeconds", config,3)


                    popRes.data?.let { data ->
                        var dispathcher = Dispatchers.Main
                        withContext(dispathcher) {
                            // The first pop response fixes new or old for all later calls; a new
                            // user gets the day count set to dailyLimit, so the reminder cannot
                            // show the same day.
                            if (userStatus == UserStatus.UNDEFINED) {
                                saveUserStatus((if (data.isShow) UserStatus.NEW_USER else UserStatus.OLD_USER).value)
                                if (data.isShow) {
                                    //新人当天不再弹出
                                    DailyControlPrefs.instance.putInt2("__key_subscription_remind_day_count", dailyLimit)
                                }
                            } else if (userStatus == UserStatus.NEW_USER) {
                                // Even for a known new user the response can withhold the dialog;
                                // needShow false lets a caller refresh config without showing.
                                if (data.isShow) {
                                    newUser = true
                                    if (needShow && canShowRemind()) {
                                        showDialog()
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                //老用户只更新配置
                var continueYearRes = continueYearJob.await()
                (continueYearRes as? RequestResult.Success)?.let { res ->
                    res.data?.let { config ->
                        updateConfig(config)
                    }
                }
            }
        }

    }

    /**
     * Kept under a key separate from the day count and compared with lifeCycleLimit.
     */
    private fun getShowCount(): Int{
        val key = "__key_subscription_remind_count"
        return DailyControlPrefs.instance.getInt(key, 0)
    }
}
