/*
 * Decides whether to show a renewal reminder card over the current activity. fetchAgreement
 * queries the user's payment agreement and passes the parsed dates of an active type 3 agreement
 * to showIfInWindow. That method compares the days left before renewal with two configured
 * thresholds and shows the card at most once per user per window. showCard adds a
 * DismissFrameLayout to the activity content and removes it after six seconds.
 */
package com.sollalix.zhuishushenqi.ui.recharge.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.sollalix.zhuishushenqi.model.PayAgreementModel
import com.sollalix.zhuishushenqi.ui.home.HomeActivity
import com.sollalix.zhuishushenqi.ui.recharge.DismissFrameLayout
import com.sollalix.zhuishushenqi.util.UmengReaderConfig
import com.ixlefen.AccountManager
import com.ixlefen.ApiError
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.Delay
import com.ixlefen.EventParams
import com.ixlefen.SensorsEventTracker
import com.ixlefen.GlobalConfig
import kotlinx.coroutines.Job
import com.ixlefen.PayApi2
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.ResponseCallback
import com.ixlefen.UserHelper
import com.ixlefen.TextUtil
import com.zhuishushenqi.R
import kotlinx.coroutines.CoroutineExceptionHandler
import java.text.SimpleDateFormat

/**
 * 续费提醒
 */
class RemindVip(var activity: Activity?) {

    /**
     * Parses in the device's default time zone. Both agreement dates and the cutoff in
     * showIfInWindow go through it.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    /**
     * Uses the main dispatcher so the timed removal touches views on the UI thread. Failures are
     * only printed.
     */
    private val scope = CoroutineScopeFactory.createScope(
        CoroutineDispatchers.main()
            .plus(
                CoroutineErrorHandler(
                    CoroutineExceptionHandler.Key
                )
            )
    )
    private var job: Job? = null

    /**
     * After this, showCard finds no activity and adds nothing, and any pending removal stops.
     */
    fun cancel() {
        job?.cancel()
        activity = null
    }

    fun fetchAgreement() {
        if (!UmengReaderConfig.instance.isRemindVipEnabled()) {
            return
        }
        PayApi2.queryAgreement(AccountManager.getToken(), object : ResponseCallback<PayAgreementModel> {

            override fun onSuccess(result: PayAgreementModel?) {
                // A null result, a non-zero ecode or any other status or type ends silently.
                result?.takeIf { model ->
                    model.ecode == 0 && model.agreement.status == "normal"
                            && model.agreement.type == 3
                }?.apply {
                    var start: Long? = null
                    var end: Long? = null
                    // A date that fails to parse throws and is swallowed here, so no card is
                    // shown.
                    try {
                        dateFormat.parse(agreement.validTime)?.apply {
                            start = time
                        }
                        dateFormat.parse(agreement.renewTime)?.apply {
                            end = time
                        }
                        val startTime = start
                        val endTime = end
                        if (startTime != null && endTime != null) {
                            showIfInWindow(startTime, endTime)
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            override fun onFailure(error: ApiError) {
                // ignore
            }

        })
    }

    /**
     * 判断是否在时间窗口内
     * @param start 开始时间戳
     * @param end 截止时间戳
     */
    private fun showIfInWindow(start: Long, end: Long) {
        val date = dateFormat.parse("2023.01.01")
        // Agreements starting before the fixed cutoff date get no reminder.
        if (start < (date?.time ?: 0)) {
            return
        }
        val firstDay = UmengReaderConfig.instance.getRemindVipFirst()
        val secondDay = UmengReaderConfig.instance.getRemindVipSecond()
        val now = System.currentTimeMillis()
        // Milliseconds are cut to whole hours by integer division before the float division by 24.
        // For example, 475,200,000 ms gives 132 hours, so day is 5.5.
        val day = (end - now).div(1000).div(60).div(60).div(24.toFloat())
        val firstCardShowed = SharedPreferencesUtil.getBoolean2(
            GlobalConfig.getInstance().context,
            "__remind_vip_first_show${UserHelper.getInstance().getUserId()}",
            false
        )
        // With firstDay 7 and secondDay 3, a day of 5.5 shows the first card. A value equal to
        // either bound matches neither window.
        if (day > secondDay.toFloat() && day < firstDay.toFloat() && !firstCardShowed) {
            // The flag is written before showing, so it is set even when no activity is attached.
            SharedPreferencesUtil.putBoolean(
                GlobalConfig.getInstance().context,
                "__remind_vip_first_show${UserHelper.getInstance().getUserId()}",
                true
            )
            showCard()
            return
        }
        val secondCardShowed = SharedPreferencesUtil.getBoolean2(
            GlobalConfig.getInstance().context,
            "__remind_vip_second_show${UserHelper.getInstance().getUserId()}",
            false
        )
        // The day > 0 check excludes renewals already past. This window has its own per-user key,
        // so a user can see one card in each window.
        if (day>0 && day < secondDay.toFloat() && !secondCardShowed) {
            SharedPreferencesUtil.putBoolean(
                GlobalConfig.getInstance().context,
                "__remind_vip_second_show${UserHelper.getInstance().getUserId()}",
                true
            )
            showCard()
        }
    }

    /**
     * 显示提醒卡片
     */
    private fun showCard() {
        activity?.let { activity ->
            val container: FrameLayout = activity.findViewById(
                android.R.id.content
            )
            val topMargin =
                activity.resources.getDimensionPixelSize(R.dimen.dp_18)
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            lp.topMargin = topMargin
            val frame = DismissFrameLayout(activity)
            // Dragging the card up far enough removes it before the six-second timer does.
            frame.dismissBlock = {
                TextUtil.removeView(frame)
            }
            //上报
            val category = when ((activity as? HomeActivity)?.currentTabIndex) {
                0 -> "书城"
                1 -> "分类"
                2 -> "福利"
                3 -> "书架"
                4 -> "我的"
                else -> "首页"
            }
            SensorsEventTracker.track(
                "ChargeEntranceShow",
                EventParams.create().put("charge_category1", category).put(
                    "charge_category2", "续费push提醒"
                )
            )
            frame.setOnClickListener(
                CardClickListener(
                    category,
                    activity
                )
            )
            container.addView(frame, lp)
            // Stored so cancel can stop the pending removal.
            job = CoroutineLauncher.startJobWithDefaults(scope) {
                Delay.delay(6000)
                TextUtil.removeView(frame)
            }
        }
    }
}
