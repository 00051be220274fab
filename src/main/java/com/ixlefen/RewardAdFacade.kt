/*
 * Lazily sets up a reward ad SDK, forwards show and preload requests to it, and gives it host
 * services through AdHostBridge. Each public ad entry point first calls ensureInitialized, which
 * runs initSdk only while the SDK reports not ready. initSdk sets the shared enabled flag, which
 * drives both logDebug and the SDK's click switch. AdHostBridge answers the SDK's callbacks:
 * storage, config, navigation to login, withdraw or feedback, analytics, and coin rewards, which
 * go through uploadRewardData to the server.
 */
package com.ixlefen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.android.zhuishushenqi.model.http.response.NormalSubscriber
import com.android.zhuishushenqi.module.login.LoginConstants
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sollalix.zhuishushenqi.config.AuditMode
import com.sollalix.zhuishushenqi.model.virtualcoin.RewardGoldReqBean
import com.sollalix.zhuishushenqi.model.virtualcoin.RewardGoldResultBean

import org.json.JSONObject

object RewardAdFacade {
    /**
     * Stays false until initSdk runs, so logDebug prints nothing before the first initialization.
     */
    private var enabled: Boolean = false

    @JvmStatic
    fun showRewardAd(activity: Activity, task: AdPageOptions, onAdClosed: AdRewardCallback) {
        ensureInitialized()
        AdClickTaskFacade.getInstance().startTaskInContext(activity, task,onAdClosed)
    }
    @JvmStatic
    fun preload() {
        ensureInitialized()
        AdClickTaskFacade.getInstance().preloadAd(GlobalConfig.getInstance().context)
    }

    @JvmStatic
    fun showPageAd(activity: Activity, task: AdPageOptions, onAdClosed: CheckCallback) {
        ensureInitialized()
        AdClickTaskFacade.getInstance().startTaskInActivity(activity, task,onAdClosed)
    }

    private fun ensureInitialized() {
        // initSdk runs again each time isReady returns false.
        if (AdClickTaskFacade.getInstance().isReady()) {
            return
        }
        initSdk(GlobalConfig.getInstance().application)
    }

    @JvmStatic
    fun logDebug(message: String?) {
        // A null or empty message is dropped, as is every message when dev mode is off.
        if (!enabled || message.isNullOrEmpty()) {
            return
        }
        Log.i("RewardNewsDev", message)
    }

    @JvmStatic
    fun openWithdraw(context: Context) {
        try {
            val intent = IntentFactory.createStyledWebIntent(
                context, "提现",
                AppConfig3.redPackageExtractUrl,
                131136)
            // Starting an activity from a non-Activity context needs NEW_TASK, otherwise
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // CLEAR_TOP lets an existing instance of the target in the task be reused, and any
            // exception silently skips navigation.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    private class RewardGoldSubscriber : NormalSubscriber<RewardGoldResultBean>() {
        override fun onSuccess(result: RewardGoldResultBean?) {
            // Success is logged as true only when a result came back with ecode 0.
            Log.i("RewardNewsDev", "[激励信息流]金币奖励上报成功=${result != null && result.ecode == 0}")
        }

        override fun onError(errorType: NormalSubscriber.ErrorType?, message: String?) {
            Log.i("RewardNewsDev", "[激励信息流]金币奖励上报错误=${errorType}:${message}")
        }
    }

    /**
     * Wraps the analytics track call so it can run on a pool thread and not on the caller's.
     */
    private class ReportEventRunnable(
        private val event: String,
        private val jsonData: JSONObject?
    ) : Runnable {
        override fun run() {
            SensorsDataAPI.sharedInstance().track(event, jsonData)
        }
    }

    internal class AdHostBridge : AdTaskCallback {
        override fun reportAction(action: String, coin: Int, isVideo: Boolean) {
            // Actions with zero or negative coins are not reported to the server.
            if (coin > 0) {
                uploadRewardData(action, coin, isVideo)
            }
        }

        override fun trackEvent(eventName: String, eventData: JSONObject?) {
            logDebug("[激励信息流]神策埋点event=${eventName},jsonData=${eventData}")
            ScanCoordinator.getFixedPool4().execute(ReportEventRunnable(eventName, eventData))
        }

        override fun openFeedback(context: Context) {
            try {
                val feedbackUrl: String = AppConfig3.faqUrl
                // The FAQ URL is extended with a fixed source label before the web page opens.
                val fullUrl = buildCustomerServiceUrl("我的-在线客服", feedbackUrl)
                context.startActivity(IntentFactory.createHeartModeWebIntent(context, "专属客服", fullUrl))
            } catch (_: Exception) {
            }
        }

        override fun openLoginOrWithdraw(context: Context) {
            // Logged-in users go straight to withdraw; others get the login screen, and if that
            // fails to start they go to withdraw anyway.
            if (AccountUtils.isLoggedIn()) {
                openWithdraw(context)
                return
            }
            try {
                val intent = ZssqLoginActivity.createIntent(context)
                intent.putExtra("KEY_SOURCE", LoginConstants.Source.SELF_REWARD_NEWS)
                context.startActivity(intent)
            } catch (_: Exception) {
                openWithdraw(context)
            }
        }

        override fun getInt(key: String, defaultValue: Int): Int {
            // The int, long and boolean accessors all share the same session preference store.
            return PreferenceManager2.getSessionPrefs().getInt(key, defaultValue)
        }

        override fun setInt(key: String, value: Int) {
            PreferenceManager2.getSessionPrefs().putInt(key, value)
        }

        override fun getLong(key: String, defaultValue: Long): Long {
            return PreferenceManager2.getSessionPrefs().getLong(key, defaultValue)
        }

        override fun setLong(key: String, value: Long) {
            PreferenceManager2.getSessionPrefs().putLong(key, value)
        }

        override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return PreferenceManager2.getSessionPrefs().getBoolean(key, defaultValue)
        }

        override fun setBoolean(key: String, value: Boolean) {
            PreferenceManager2.getSessionPrefs().putBoolean(key, value)
        }

        override fun getAreaCity(): String {
            // Returns an empty string when no city is stored.
            return SharedPreferencesUtil.getString2(
                GlobalConfig.getInstance().context, "open_app_city", ""
            )
        }

        override fun getConfigString(key: String): String {
            return try {
                // A failing config lookup yields an empty string, not an exception.
                AppConfigUtil.getConfig(GlobalConfig.getInstance().context, key)
            } catch (_: Exception) {
                ""
            }
        }

        override fun isNotAudited(channel: String?): Boolean {
            return !AuditMode.isChannelAllowed(channel)
        }

        override fun getFirstLaunchTime(): Long {
            // Returns 0 when no first-launch time was ever stored.
            return SharedPreferencesUtil.getLongPreference(
                GlobalConfig.getInstance().context, "PREF_FIRST_LAUNCH_TIME", 0L
            )
        }

        override fun getCumulativeReadTime(): Long {
            return AppPrefs.getInstance().getLong("long_user_cumulative_read_time_seconds", 0L)
        }

        override fun getRewardIntervalMillis(): Long {
            // Converts today's reading minutes to milliseconds, for example 3 minutes gives
            // 180000.
            return AdClickUtils.getTodayReadMinutes() * 60_000L
        }
    }

    /**
     * 初始化激励广告SDK
     * @param application 应用
     */
    private fun initSdk(application: Application) {
        // The optional SDK is initialized before AdClickTaskFacade.initialize runs below.
        OptionalSdkInitializer.getInstance().initSiSdk()
        // 设置调试模式
        enabled = isRewardDevMode()
        AdClickTaskFacade.getInstance().setClickEnabled(enabled)
        // 创建配置对象
        val versionName = GlobalConfig.getInstance().versionCode.toString()
        // A null channel is sent as an empty string.
        val androidMarket = AppChannelManager.getChannel() ?: ""
        val sdkConfig = AdConfig(
            company = "1",
            category = "6",
            packageName = "com.sollalix.zhuishushenqi.adfree",
            versionName = versionName,
            androidMarket = androidMarket,
            bigSlot = AdConfig.AdSlot("YOUR_BIG_SLOT_PLACEMENT_ID", 5),
            smallSlot = AdConfig.AdSlot("YOUR_SMALL_SLOT_PLACEMENT_ID", 5)
        )
        // 初始化SDK
        AdClickTaskFacade.getInstance().initialize(application, sdkConfig, AdHostBridge())

    }


    private fun isRewardDevMode(): Boolean {
        // Debug builds are always in dev mode; otherwise only a config value of exactly "1"
        // enables it, and a lookup exception disables it.
        if (GlobalConfig.getInstance().isDebug) {
            return true
        }
        return try {
            val value = AppConfigUtil.getConfig(
                GlobalConfig.getInstance().context,
                "switch_reward_news_dev"
            )
            TextUtils.equals("1", value)
        } catch (_: Exception) {
            false
        }
    }

    // 激励信息流上传接口
    private fun uploadRewardData(type: String,coinNum:Int,isVideo :Boolean
    ) {
        try {
            // The payload includes a token and is encrypted; the plain JSON is only logged, and
            // only in dev mode.
            val jsonData = RewardGoldReqBean.getJsonData(type,coinNum,isVideo,CryptoUtils2.getToken())
            val encryptedData = CryptoUtil.encrypt(jsonData)
            logDebug("[激励信息流]金币奖励上报数据=$jsonData")
            val accountToken: String = AccountManager.getToken()
            // The request body carries the encrypted payload together with the account token, and
            // any exception here drops the report without a log.
            val requestBody = RewardGoldReqBean(encryptedData, accountToken)
            // 执行请求
            GoldCoinNewApiClient.getInstance().api
                .postCustomGold( requestBody)
                .compose(RxTransformers.applySchedulers<RewardGoldResultBean>())
                .subscribe(RewardGoldSubscriber())
        } catch (_: Exception) {
        }
    }
}
