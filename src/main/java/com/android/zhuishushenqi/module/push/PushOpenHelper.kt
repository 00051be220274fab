/*
 * Decides whether to show a prompt asking the user to turn on notifications, and shows it in one
 * of two forms: a bottom popup in the reader (showPushView) or a dialog on the home page
 * (showHomePushDialog). Throttling state lives in PrefsHelper. The popup keeps a timestamp per
 * scene, and the home dialog keeps a "millis_count" record. fetchPushPopConfig loads the remote
 * config into pushPopConfig and posts PopupPushEvent("home") when a config arrives, and the home
 * dialog stays off until that config has homePagePopSwitch true. pushPopupWindow keeps the latest
 * popup so onPushOpen can close it.
 */
package com.android.zhuishushenqi.module.push

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod
import com.ixlefen.AccountManager
import com.ixlefen.ApiError
import com.ixlefen.AppConfigUtil
import com.ixlefen.DensityUtil2
import com.ixlefen.BusProvider
import com.ixlefen.EventParams
import com.ixlefen.GlobalConfig
import com.ixlefen.HttpClient
import com.ixlefen.PrefsHelper
import com.ixlefen.ResponseCallback
import com.ixlefen.StatisticsTracker
import com.ixlefen.PopupPushEvent
import com.ixlefen.ToastUtil
import com.ixlefen.WindowAlphaHelper
import com.ixlefen.animation
import com.ixlefen.defSet
import com.ixlefen.inflate
import com.ixlefen.outsideTouch
import com.ixlefen.perform
import com.ixlefen.width
import com.ixlefen.showAtBottom
import com.zhuishushenqi.R
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Set only from showPushView's build block; onPushOpen dismisses whatever it holds.
 */
private var pushPopupWindow: PopupWindow? = null
/**
 * Holds the screen width measured in showPushView, which is then used as the popup's width.
 */
private var popupYOffset = 0

/**
 * Written by the coroutine in fetchPushPopConfig and read by the show checks. While it is null,
 * the defaults 3, 7 and 24 apply and the home dialog stays off.
 */
@Volatile
private var pushPopConfig: PushPopConfig? = null

//判断是否符合弹窗规则
fun canShowHomePopup(): Boolean {
    // The record has the form "<epochMillis>_<count>". The very first call only writes the current
    // time with count 0 and returns false, so the first-show delay is measured from that call.
    val G = PrefsHelper.getString("push_pop_home_show_record", "")
    Log.w("PushOpenHelper", "canShowHome G->$G")
    if (G.isEmpty()){
        PrefsHelper.putString("push_pop_home_show_record", "${(System.currentTimeMillis())}_0")
        return false
    }
    // A record that does not split into exactly two parts is read as time 0 and count 0. That
    // falls into the first-show branch, and since now minus 0 exceeds any delay, it returns true.
    val pair = if (G.split("_").size == 2){
        Pair(G.split("_")[0].toLong(), G.split("_")[1].toInt())
    }else{
        Pair(0L, 0)
    }
    val(record, count) = pair
    Log.d("PushOpenHelper", "canShowHome-->{$record,$count}")
    val popNum = pushPopConfig?.homePagePopNum ?: 3
    // Example with defaults: record "T_1" and popNum 3 give true once more than 7 days have passed
    // since T, rewriting it to "now_2". Count 3 or more always gives false. Returning true also
    // writes the record, so each true result counts as a show.
    if (count > 0) {
        if (count >= popNum){
            return false
        }else{
            val interval = pushPopConfig?.homePagePopInterval ?: 7
            // Converts the interval in days to ms, so 7 becomes 604,800,000.
            val time = interval * 24 * 60 * 60 * 1000L
            val cur = System.currentTimeMillis()
            if ((cur - record) > time){
                PrefsHelper.putString("push_pop_home_show_record", "${System.currentTimeMillis()}_${count +1}")
                return true
            }
        }
    }else{
        // For count 0, the first show waits homePageFirstPopDelayXHour hours after the seed time,
        // which is 86,400,000 ms by default, and then stores count 1.
        val delay = pushPopConfig?.homePageFirstPopDelayXHour ?: 24
        val time = delay * 60 * 60 * 1000L
        val cur = System.currentTimeMillis()
        if ((cur - record) > time){
            PrefsHelper.putString("push_pop_home_show_record", "${System.currentTimeMillis()}_1")
            return true
        }
    }
    return false
}



/**
 * Remote master switch. An empty or missing value and "1" both count as on, and any other value
 * turns the reader popup off.
 */
val pushSwitchOn: Boolean
    get() {
        val api = GlobalConfig.getInstance()
        val pushSwitch = AppConfigUtil.getConfig(
            api.context, "switch_push_open"
        )
        if (TextUtils.isEmpty(pushSwitch) || "1" == pushSwitch) {
            return true
        }
        return false
    }

fun hasOpenPush(context: Context): Boolean {
    val isOpen = AccountManager.isNotificationEnabled(context)
    return isOpen
}

//弹窗规则

val buyRule: Boolean
    get() {
        // A stored value of 0 means the purchase popup was never shown. saveBuyTimestamp makes it
        // non-zero, so that popup shows only once.
        val showBuy = PrefsHelper.getLong("timestamp_push_buy", 0L)
        return showBuy == 0L
    }

/**
 * 最新/后章节-弹窗-仅弹一次
 * 即第1次遇到满足条件弹此弹窗，第2次及以上遇到满足条件不再弹此弹窗
 */
val endRule: Boolean
    get() {
        val showEnd = PrefsHelper.getLong("timestamp_push_end", 0L)
        return showEnd == 0L
    }

/**
 * The key is the prefix plus from.hashCode(), so each scene string has its own timestamp. The
 * result is true when never shown (stored 0) or when more than 604,800,000 ms (7 days) have passed
 * since setShow.
 */
fun frequencyRule(from: String): Boolean {
    val showFrequency = PrefsHelper.getLong("timestamp_push_show" + from.hashCode(), 0L)
    val show = System.currentTimeMillis() - showFrequency > 7 * 24 * 60 * 60 * 1000L
    return show
}

fun saveBuyTimestamp() {
    PrefsHelper.putLong("timestamp_push_buy", System.currentTimeMillis())
}

fun saveEndTimestamp() {
    PrefsHelper.putLong("timestamp_push_end", System.currentTimeMillis())
}

fun saveShowTimestamp(from: String) {
    PrefsHelper.putLong("timestamp_push_show" + from.hashCode(), System.currentTimeMillis())
}

/**
 * 检查 push 弹窗是否可以显示
 * @param from 显示场景（用于计算标识字段）
 * @return true-可以显示，false-不可显示
 */
fun canShow(from: String): Boolean {
    // The two named scenes use one-time flags, and every other scene string falls through to the
    // 7-day rule.
    if ("购买完成-push弹窗" == from) {//购买完成-弹窗-仅弹一次
        return buyRule
    }
    if ("最新/后章节-push弹窗" == from){//最新/后章节-push弹窗-仅弹一次
        return endRule
    }
    val canShow = frequencyRule(from)
    return canShow
}

/**
 * 更新 push 弹窗显示时间戳
 * @param from 显示场景（用于计算标识字段）
 */
fun setShow(from: String) {
    // Branches the same way as canShow, so each scene is recorded under the same key its check
    // reads.
    if ("购买完成-push弹窗" == from) {
        saveBuyTimestamp()
        return
    }
    if ("最新/后章节-push弹窗" == from){
        saveEndTimestamp()
        return
    }
    saveShowTimestamp(from)
}

fun trackButtonClick(vararg categories: String) {
    StatisticsTracker.trackButtonClickLevels(EventParams.create(), *categories)
}

fun trackPageShow(vararg categories: String) {
    StatisticsTracker.trackPageShowLevels(EventParams.create(), *categories)
}

/**
 * The listener gets false when a gate blocks, when the close icon is tapped, or when notifications
 * turn out to be already on. It gets true only when the user is sent to settings. If the window or
 * decor view is null, the method returns without calling the listener.
 */
fun showPushView(context: Activity, from: String, listener: ((Boolean) -> Unit)?) {
    try {
        //总开关 是否关闭
        if (!pushSwitchOn) {
            listener?.invoke(false)
            return
        }
        //是否已经打开通知功能
        if (hasOpenPush(context)) {
            listener?.invoke(false)
            return
        }
        //防骚扰 规则时间控制
        if (!canShow(from)) {
            listener?.invoke(false)
            return
        }
        val decorView = context.window?.decorView ?: return

        popupYOffset = DensityUtil2.getScreenWidth(context)
        // 弹窗显示期间调暗背景
        WindowAlphaHelper.setBackgroundAlpha(context, 0.7f)

        // Inside perform, the receiver is the inflated content and pop is the popup. The trailing
        // block passed to showAtBottom sets alpha back to 1.0, undoing the 0.7 dimming.
        PopupWindow()
            .inflate(context, R.layout.layout_push_pop)
            .defSet()
            .outsideTouch(false)
            .width(popupYOffset)
            .animation(R.style.globalAlertPopupAnimation2)
            .perform { pop ->
                val view = this
                val v = view.findViewById<TextView>(R.id.tv_get_income)
                val c = view.findViewById<ImageView>(R.id.iv_close)
                // Checks again at tap time because the state may have changed since the popup
                // opened. This tap does not dismiss the popup; onPushOpen does that once
                // notifications are on.
                v.setOnClickListener {
                    if (!AccountManager.isNotificationEnabled(context)) {
                        AccountManager.openNotificationSettings(context)
                        listener?.invoke(true)
                        trackButtonClick(
                            "阅读器",
                            buildOpenClickTag(from)
                        )
                    } else {
                        ToastUtil.showToast("你已开启通知")
                        listener?.invoke(false)
                    }
                }
                c.setOnClickListener {
                    pop.dismiss()
                    listener?.invoke(false)
                }

                //弹出框 更新时间
                setShow(from)

                trackPageShow(
                    "阅读器", from
                )

                setPushPopupWindow(pop)
            }.showAtBottom(decorView) {
                WindowAlphaHelper.setBackgroundAlpha(context, 1.0f)
            }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun setPushPopupWindow(popupWindow: PopupWindow?) {
    pushPopupWindow = popupWindow
}

/**
 * Dismisses the tracked popup and shows the toast only when notifications are now enabled;
 * otherwise nothing happens.
 */
fun onPushOpen(activity: Activity) {
    if (hasOpenPush(activity)) {
        pushPopupWindow?.dismiss()
        ToastUtil.showToast("你已开启通知")
    }
}

/**
 * Returns early when notifications are already on, leaving pushPopConfig unchanged. Otherwise it
 * launches on Main and suspends in getPushPopConfig until the HTTP callback fires.
 */
fun fetchPushPopConfig() {
    // 此处请求接口

    Log.d("PushOpenHelper", "fetchPushConfig")
    val api = GlobalConfig.getInstance()
    val context = api.context
    //已开启推送则无需请求配置
    if (hasOpenPush(context)) {
        return
    }
    GlobalScope.launch(Dispatchers.Main) {
        try {
            val config = getPushPopConfig()
            // Assigned even when null, so a failed fetch clears an earlier config and turns the
            // home dialog off. The event is posted only for a non-null config.
            pushPopConfig = config
            config?.let {
                Log.i("PushOpenHelper", "success post envent")
                BusProvider.getStore().post(PopupPushEvent("home"))
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * For example, "购买完成-push弹窗" becomes "购买完成-push弹窗-点击开通".
 */
fun buildOpenClickTag(show: String): String {
    val tag = "$show-点击开通"
    return tag
}

/**
 * Turns the callback-based request into a suspend call that resumes with the parsed config on
 * success and with null on failure, so callers see no exception from a failed request.
 */
suspend fun getPushPopConfig(): PushPopConfig? = suspendCancellableCoroutine { cancellableContinuation ->
    val appType = when (GlobalConfig.getInstance().appPackageName) {
        "com.sollalix.zhuishushenqi" -> "androidMaster"
        "com.sollalix.fantuan" -> "androidFantuan"
        "com.sollalix.zhuishushenqi.adfree" -> "androidFree"
        else -> ""
    }
    // appType comes from the app package name and is empty for any package not listed.
    val url = "https://api.reader.example/push/pop-config?appType=$appType"
    val body = HttpRequestBody.Builder()
        .method(HttpRequestMethod.GET)
        .url(url)
        .responseClass(PushPopConfig::class.java)
        .uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
        .callback(object : ResponseCallback<PushPopConfig> {
            override fun onSuccess(result: PushPopConfig?) {
                Log.i("PushOpenHelper", "onSuccess-->$result")
                //返回 push 弹窗 配置
                cancellableContinuation.resume(result)
            }

            override fun onFailure(jr: ApiError?) {
                val desp = jr?.description ?: ""
                Log.e("PushOpenHelper", desp)
                cancellableContinuation.resume(null)
            }

        }).build()
    HttpClient.getInstance().execute2(body)
}

/**
 * Gate order: the activity is alive, the config switch is true, notifications are off, and then
 * canShowHomePopup. The last check writes the show record, so it runs only after the others pass.
 */
fun showHomePushDialog(activity: Activity, from: String) {
    Log.i("PushOpenHelper", "showHomePushDialog check-->$from , ${activity.javaClass.name}")
    if (activity.isFinishing || activity.isDestroyed){
        Log.w("PushOpenHelper", "showHomePushDialog-->activity finish")
        return
    }
    try {
        Log.d("PushOpenHelper", "showHomePushDialog-->${pushPopConfig?.homePagePopSwitch}")
        // A null config or a null or false switch stops here, so nothing shows before a fetch
        // succeeds.
        if (pushPopConfig?.homePagePopSwitch != true) return
        //是否已经打开通知功能
        if (hasOpenPush(activity)) {
            Log.w("PushOpenHelper", "hasOpenPUsh true")
            return
        }

        //防骚扰 规则时间控制
        val canShow = canShowHomePopup()
        if (!canShow) {
            Log.w("PushOpenHelper", "canShowHome false")
            return
        }
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_push_home_open)
        // The close icon and the reject text both dismiss the dialog and log the same "关闭" event.
        dialog.findViewById<View>(R.id.imageClose).setOnClickListener {
            dialog.dismiss()
            StatisticsTracker.trackButtonClick(
                EventParams.create().put("button_name", "关闭")
                    .put("btn_click_category1", from)
                    .put("btn_click_category2", "推送权限弹窗")
            )
        }
        dialog.findViewById<View>(R.id.textReject).setOnClickListener {
            dialog.dismiss()
            StatisticsTracker.trackButtonClick(
                EventParams.create().put("button_name", "关闭")
                    .put("btn_click_category1", from)
                    .put("btn_click_category2", "推送权限弹窗")
            )
        }
        // Dismisses the dialog first, opens settings only if notifications are still off, and logs
        // "开通" in either case.
        dialog.findViewById<View>(R.id.textOpen).setOnClickListener {
            dialog.dismiss()
            if (!AccountManager.isNotificationEnabled(it.context)) {
                AccountManager.openNotificationSettings(activity)
            }
            StatisticsTracker.trackButtonClick(
                EventParams.create().put("button_name", "开通")
                    .put("btn_click_category1", from)
                    .put("btn_click_category2", "推送权限弹窗")
            )
        }
        val textContent = dialog.findViewById<TextView>(R.id.textContent)
        textContent.text = pushPopConfig?.homePagePopTitle?:""
        val textTopTitle = dialog.findViewById<TextView>(R.id.textTopTitle)
        textTopTitle.text = pushPopConfig?.homePagePopRecTitle ?: ""

        // A transparent window background lets the layout draw its own frame. In setLayout, -2 is
        // WRAP_CONTENT width and -1 is MATCH_PARENT height.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0x0))
        dialog.window?.setLayout(-2, -1)
        // Back press and outside taps are both disabled, so only the three buttons close the
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }catch (e:Exception){
        Log.e("PushOpenHelper", "showHomePushDialog", e)
    }
}
