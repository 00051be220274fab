/*
 * Tracks whether the logged-in user has signed in today and caps how often a daily sign-in dialog
 * is shown. Network calls run as background jobs on a shared scope, then switch to the Main
 * dispatcher before changing the in-memory SIGNED flag or calling the caller's callback. The
 * dialog count is saved in shared preferences as JSON holding a date string and a count, which
 * starts again when the date changes. isSignedOrDialogShown combines both sources.
 */
package com.android.zhuishushenqi.module.task.autosign

import android.annotation.SuppressLint
import com.android.zhuishushenqi.module.task.autosign.data.Task
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskRequestBean
import com.sollalix.zhuishushenqi.util.GsonHelper
import com.ixlefen.ApiClientFactory
import com.ixlefen.AppChannelManager
import com.ixlefen.AppHelper
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.DeviceInfo
import com.ixlefen.GlobalConfig
import com.ixlefen.SensorsAnalysisManager
import com.ixlefen.SharedPreferencesUtil
import com.ishumei.smantifraud.SmAntiFraud
import com.ixlefen.TaskApi
import com.ixlefen.UserHelper
import com.ixlefen.UserSignApi
import com.ixlefen.createJob
import com.ixlefen.log
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object SignStatus {
    /** The name the Java callers use for this object. */
    @JvmField
    val instance = this


    data class ShowSignDialog(
        val toady: String,
        val times: Int
    )

    private val scope = CoroutineScopeFactory.createScope(createJob() + CoroutineDispatchers.Default)

    private val exceptionHandler = ExceptionLogger()

    private val signApi = ApiClientFactory.getRetrofit("https://goldcoin.example", true)
        .create(UserSignApi::class.java)

    private val taskApi = ApiClientFactory.getRetrofit("https://goldcoinnew.example", true)
        .create(TaskApi::class.java)

    /**
     * Kept only in memory, so it is false after every process start until fetchSignStatus or
     * applySigned sets it; network results write it on Main.
     */
    private var SIGNED: Boolean = false

    /**
     * Does nothing when logged out. A response that is not ok leaves the previous value, and an ok
     * response with null data sets false.
     */
    fun fetchSignStatus() {
        CoroutineLauncher.startJobWithDefaults(scope, exceptionHandler, null) {
            if (!UserHelper.getInstance().isLogin) {
                return@startJobWithDefaults
            }
            val result =
                signApi.signIn(UserHelper.getInstance().token)
            CoroutineLauncher.runWithContext(CoroutineDispatchers.Main) {
                if (result.ok) {
                    SIGNED = result.data?.isSign ?: false
                }
            }
        }
    }

    /**
     * block runs on Main with the first task, or null when the code is nonzero or the list is null
     * or empty; when logged out block is never called at all.
     */
    fun fetchGoldTask(block: (Task?) -> Unit) {
        CoroutineLauncher.startJobWithDefaults(scope, exceptionHandler, null) {
            if (!UserHelper.getInstance().isLogin) {
                return@startJobWithDefaults
            }
            val result = taskApi.fetchTask(
                UserHelper.getInstance().token,
                "rw-getsign-688",
                2007,
                SmAntiFraud.getDeviceId(),
                AppHelper.base64DeviceInfoForFls()
            )
            CoroutineLauncher.runWithContext(CoroutineDispatchers.Main) {
                val data = result.data
                if (result.code == 0 && !data.isNullOrEmpty()) {
                    block(data[0])
                } else {
                    block(null)
                }
            }
        }
    }

    fun applySigned(signed: Boolean) {
        SIGNED = signed
    }

    /**
     * Unlike the fetch methods this does not check login first. block runs only on code 0, so
     * callers get no signal on failure.
     */
    fun completeTask(block: () -> Unit) {
        CoroutineLauncher.startJobWithDefaults(scope, exceptionHandler, null) {
            val result = taskApi.completeTask(
                UserHelper.getInstance().token,
                SmAntiFraud.getDeviceId(),
                CompleteTaskRequestBean(
                    "rw-getsign-688",
                    AppChannelManager.getChannel(),
                    null,
                    SensorsAnalysisManager.getDeviceInfoJson()?.toString(),
                    null,
                    2007,
                    GlobalConfig.getInstance().versionName,
                    "com.example.reader.newadfree2",
                    null,
                    DeviceInfo.getToken()
                )
            )
            CoroutineLauncher.runWithContext(CoroutineDispatchers.Main) {
                if (result.code == 0) {
                    log("成功开启提醒+688金币")
                    block()
                }
            }
        }
    }

    /**
     * 今日是否已经签到或者签到弹窗已弹过两次
     */
    fun isSignedOrDialogShown(): Boolean = SIGNED || isSignDialogLimitReached()

    /**
     * 记录今日签到弹窗的展示次数
     */
    fun recordDialogShown() {
        val showSignDialogString = SharedPreferencesUtil.getString2(
            GlobalConfig.getInstance().context,
            "__today_auto_sign_dialog_show",
            ""
        )
        val time: Int
        // A missing entry counts as the first showing; a stored count of 1 for today becomes 2,
        // while an entry saved on an earlier day starts again at 1.
        if (showSignDialogString.isNotEmpty()) {
            val showDialog: ShowSignDialog =
                GsonHelper.fromJson(showSignDialogString, ShowSignDialog::class.java)
            time = if (showDialog.toady == getToady()) {
                showDialog.times + 1
            } else {
                1
            }
        } else {
            time = 1
        }
        SharedPreferencesUtil.putString(
            GlobalConfig.getInstance().context,
            "__today_auto_sign_dialog_show",
            GsonHelper.toJson(ShowSignDialog(getToady(), time))
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun getToady(): String {
        // Uses the device's default time zone, so the day changes at local midnight; read and
        // write both use this method, so the string comparison stays consistent.
        return SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
    }

    fun isSignDialogLimitReached(): Boolean {
        val showSignDialogString = SharedPreferencesUtil.getString2(
            GlobalConfig.getInstance().context,
            "__today_auto_sign_dialog_show",
            ""
        )
        // With nothing stored, no dialog has been shown yet, so the limit is not reached.
        if (showSignDialogString.isEmpty()) {
            return false
        }
        val showDialog: ShowSignDialog =
            GsonHelper.fromJson(showSignDialogString, ShowSignDialog::class.java)
        // Only today's entry counts, so an old entry with any count returns false.
        return showDialog.toady == getToady() && showDialog.times >= 2
    }


    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * Only prints the trace; a failed job calls no callback and leaves SIGNED unchanged.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
