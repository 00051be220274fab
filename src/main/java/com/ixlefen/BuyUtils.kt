/*
 * Decides whether to show a worker QR code, and which toast to show after a payment, using a
 * once-per-day marker in session prefs. showQrCodeIfNeeded skips rapid clicks, then fetches the
 * code over HTTP during working hours and otherwise goes straight to handleQrResult. The HTTP
 * callback also ends in handleQrResult, which writes today's day as the marker. showPayResultToast
 * reads that marker together with the flag to choose between posting a PayResultEvent and showing
 * a toast.
 */
package com.ixlefen

import android.app.Activity
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod
import com.sollalix.zhuishushenqi.model.PrivateQRCodeModel
import java.util.Calendar
import java.util.HashMap

class BuyUtils {
    companion object {
        private val logTag = "BuyUtils"
        /**
         * Set through setFlag; while it is true and the marker is not for today,
         * showPayResultToast posts an event instead of showing a toast.
         */
        private var flag: Boolean = false

        /** Reports a pay that didn't go through: its result code and pay type, as the payment hands them. */
        fun track(result: Int, payType: Int) {
            StatisticsTracker.trackButtonClickLevels(null, "支付结果", result.toString(), payType.toString())
        }

        fun isFlagSet(): Boolean {
            return flag
        }

        fun setFlag(flag: Boolean) {
            this.flag = flag
        }

        fun showQrCodeIfNeeded(activity: Activity, type: Int) {

            if (ThirdPartyBinder.isRapidClick()) {
                return
            }
            // Any exception from the time check or the request is swallowed, so callers see no
            // error.
            try {
                if (isWorkTime()) {
                    requestQrCode(activity, type)
                } else {
                    handleQrResult(activity, null, type)
                }
            } catch (e: Exception) {
            }
        }

        private fun handleQrResult(activity: Activity?, imageUrl: String?, type: Int) {
            try {
                // The marker is written only when today's value is not already stored, so repeated
                // calls on one day change nothing.
                if (!isWorkerCodeShownToday()) {
                    markWorkerCodeShown()
                }
            } catch (e: Exception) {
            }
        }

        private fun markWorkerCodeShown() {
            // Calendar field 5 is the day of month, and that is the value stored; for example, 14
            // on any 14th.
            val day = Calendar.getInstance()[5]
            val month = Calendar.getInstance()[2]
            val year = Calendar.getInstance()[1]
            SettingsStore.getSessionPrefs().putInt("date_show_worker_code", day)
            DebugLogger.log("needShowWorkerQrCode", day.toString())
        }

        private fun isWorkTime(): Boolean {
            val hour = Calendar.getInstance()[11]
            DebugLogger.log("needShowWorkerQrCode", hour.toString())
            // Field 11 is the hour of day, so the range covers 9:00 through 17:59; at 18:05 the
            // hour is 18 and this returns false.
            return hour in 9..17
        }

        private fun isWorkerCodeShownToday(): Boolean {
            return try {
                val savedDate = SettingsStore.getSessionPrefs().getInt("date_show_worker_code")
                val day = Calendar.getInstance()[5]
                val month = Calendar.getInstance()[2]
                val year = Calendar.getInstance()[1]
                DebugLogger.log("needShowWorkerQrCode", day.toString())
                // Compares only the stored day of month with today's; any exception while reading
                // yields false through the catch.
                savedDate == day
            } catch (e: Exception) {
                false
            }
        }

        private fun requestQrCode(activity: Activity?, type: Int) {
            val request = HttpRequestBody.Builder()
            val paramsMap = HashMap<String, String?>(4)
            paramsMap["userId"] = if (AppHelper.getUserId() != null) AppHelper.getUserId() else ""
            paramsMap["version"] = "1"
            paramsMap["pl"] = "android"
            val value =
                if (type == 1) "113" else if (type == 2) "114" else ""
            paramsMap["position"] = value
            request.url("http://b.bookapp.example/siyu/qrcode")
                .params(paramsMap)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET)
                .responseClass(PrivateQRCodeModel::class.java)
                .callback(QrCodeCallback(activity, type))
            // The response is delivered on the main thread to QrCodeCallback, which carries the
            // activity and type through to handleQrResult.
            HttpClient.getInstance().execute2(request.build())
        }

        class QrCodeCallback(
            private val activity: Activity?,
            private val type: Int
        ) : ResponseCallback<PrivateQRCodeModel> {
            override fun onSuccess(result: PrivateQRCodeModel?) {
                handleQrResult(
                    activity,
                    if (result?.isOk()!!) {
                        result.result
                    } else {
                        null
                    }, type
                )
            }

            override fun onFailure(error: ApiError) {
                handleQrResult(activity, null, type)
            }
        }

        fun showPayResultToast(payCode: Int, errCode: Int) {
            // Example: with the flag true and no marker for today, this posts
            // PayResultEvent(payCode) and shows no toast; otherwise the toast below is picked by
            // payCode and then by errCode.
            if (isFlagSet() && !isWorkerCodeShownToday()) {
                BusProvider.getInstance().post(PayResultEvent(payCode))
                return
            }
            // payCode 1 maps to failure messages and payCode 2 to cancel messages; unlisted
            // combinations, such as payCode 1 with errCode 4, show nothing.
            when (payCode) {
                1 -> when (errCode) {
                    1, 3 -> {
                        ToastUtil.show("支付失败")
                    }
                    2 -> {
                        ToastUtil.show("支付失败！")
                    }
                    5 -> run {
                        val globalConfig = GlobalConfig.getInstance()
                        ToastUtil.show(
                            globalConfig.context,
                            "非常抱歉，您的手机号所在地区暂不支持话费充值，请您选择其他充值方式！",
                            1
                        )
                    }
                }
                2 -> {
                    when (errCode) {
                        1, 3 -> {
                            ToastUtil.show("取消支付，有任何疑问请咨询客服小姐姐哦")
                        }
                        2 -> {
                            ToastUtil.show("取消支付，有任何疑问请咨询客服小姐姐哦！")
                        }
                        4 -> {
                            ToastUtil.show("支付取消！")
                        }
                        5 -> run {
                            ToastUtil.show(GlobalConfig.getInstance().context, "支付取消", 1)
                        }
                    }
                }
            }
        }
    }
}
