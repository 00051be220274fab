/*
 * Counts how many seconds a user without ad-free, subscription or read-time-ad status has read
 * today, and stores that count in shared preferences keyed by user and by date. It also reports to
 * the server once the daily limit is passed, and handles the VIP reward calls. loadDayReadTime
 * restores today's count. addReadTime then adds to it, saves it through saveDayReadTime, and calls
 * updateReachTime, which posts true to the reach LiveData when the report succeeds. Network calls
 * run on the IO scope and switch to the main dispatcher for UI work and state changes, and the
 * counter, the limit and the received flag are shared by every caller of this singleton.
 */
package com.sollalix.zhuishushenqi.time

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.sollalix.zhuishushenqi.config.SceneConfig
import com.ixlefen.ActivityRewardApi
import com.ixlefen.ApiClientFactory
import com.ixlefen.AppHelper
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.DensityUtils3
import com.ixlefen.EventParams
import com.ixlefen.SensorsEventTracker
import com.ixlefen.GlobalConfig
import com.ixlefen.Logger2
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.QuitEndPageFactory
import com.ixlefen.ReadTimeEventApi
import com.ixlefen.RewardAdManager
import com.ixlefen.showVipRewardPopup
import com.ixlefen.VoiceFreeTimer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler

object FreeTime {

    /**
     * Read-time limit in minutes; every counted addReadTime call overwrites it from SceneConfig.
     */
    var maxMinutes = 30

    /**
     * Seconds read today; loadDayReadTime resets it to 0 before restoring it.
     */
    private var dayReadTime = 0
    private var loaded = false
    /**
     * Once a reward has been granted, later receiveVip calls return without sending a request.
     */
    private var received = false

    /**
     * Uncaught failures in jobs launched here go to this handler, which prints the stack trace.
     */
    private val scope = CoroutineScopeFactory.createScope(CoroutineDispatchers.io() + CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    })

    private val bookApi = ApiClientFactory.getRetrofit("https://b.booksite.example",true).create(ReadTimeEventApi::class.java)
    private val activityApi = ApiClientFactory.getRetrofit("https://activity.booksite.example", true).create(ActivityRewardApi::class.java)

    private val reachLiveData = MutableLiveData<Boolean>()

    fun getReachLiveData(): LiveData<Boolean> {
        return reachLiveData
    }

    /**
     * A null or failed response, including a network error turned into null by runCatching,
     * finishes the activity, as does a response that is not a reward; only isReward shows the quit
     * end page.
     */
    fun hasReceiveVip(activity: AppCompatActivity) {
        CoroutineLauncher.startJob(scope) {
            val data = runCatching { activityApi.queryReceiveVip(AppHelper.getToken(), "122", "8", AppHelper.getBase64AndroidId()) }.getOrNull()
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                if (data != null && data.success() && data.data != null) {
                    if (data.data!!.isReward) {
                        val quitEndPage = QuitEndPageFactory.create(activity)
                        quitEndPage.show(activity.supportFragmentManager, "quit_end_page")
                    } else {
                        activity.finish()
                    }
                } else {
                    activity.finish()
                }
            }
        }
    }


    fun loadDayReadTime() {
        dayReadTime = 0
        // The date string is the day key: a stored entry whose date differs from today's is
        // ignored, so the count starts again at 0 each day.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        simpleDateFormat.format(Date()).also { day ->
            Logger2.debug("FreeTimeLog", "__free_day_read_time-" + DensityUtils3.toUserKey(AppHelper.getUserId()))
            val string = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "__free_day_read_time-" + DensityUtils3.toUserKey(AppHelper.getUserId()), "")
            if (string.isNotEmpty()) {
                // the stored count only counts for the current day
                val result = Gson().fromJson(string, Pair::class.java)?.takeIf {
                    day == it.first as String
                }
                if (result != null) {
                    // Gson reads the untyped number back as a Double, so it goes through Number; a
                    // stored 1234 comes back as 1234.0 and becomes 1234.
                    dayReadTime = (result.second as Number).toInt()
                    Logger2.debug("FreeTimeLog", dayReadTime.toString())
                }
            }
            loaded = true
        }
    }

    /**
     * Gson writes the Kotlin Pair as an object with first set to today's date and second set to
     * the seconds, which is the form loadDayReadTime reads back.
     */
    fun saveDayReadTime(value: Int) {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        val result = day to value
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "__free_day_read_time-" + DensityUtils3.toUserKey(AppHelper.getUserId()), Gson().toJson(result))
        Logger2.debug("FreeTimeLog", "save $dayReadTime")
    }

    fun updateReachTime() {
        CoroutineLauncher.startJob(scope) {
            // This call is not wrapped in runCatching, so a failure goes to the scope handler and
            // the LiveData is not updated.
            val data = bookApi.reportReadTime(AppHelper.getToken(),AppHelper.getUserId(),"com.sollalix.zhuishushenqi.newadfree2")
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                if (data.ok) {
                    reachLiveData.value = true
                }
            }
        }
    }

    fun addReadTime(seconds: Int, adFree: Boolean,  purchasedSub: Boolean, readTimeAdv: Boolean, ) {
        // Nothing is counted for zero or negative seconds or while any of the three flags is set.
        if (seconds > 0 && !adFree && !purchasedSub && !readTimeAdv) {
            // 检查是否超过限制时长
            maxMinutes = SceneConfig.getReadTimeLimit()

            // With a 30-minute limit the cap is 1800 s. At 1790 s plus 20 s the count becomes
            // 1810, is saved and triggers the report. The next call sees 1810 > 1800 and returns
            // early, so the report fires when the limit is crossed, not on every later call.
            if (dayReadTime > maxMinutes * 60) {
                return
            }
            dayReadTime += seconds
            saveDayReadTime(dayReadTime)
            if (dayReadTime > maxMinutes * 60) {
                updateReachTime()
            }
        }
    }

    /**
     * A response that is not a reward leaves received false, so a later call tries again; a reward
     * adds free listening minutes and ad-free seconds, then shows the popup.
     */
    fun receiveVip(activity: Activity) {
        if (received) return
        CoroutineLauncher.startJob(scope) {
            // 领取Vip
            val result = activityApi.receiveVip(AppHelper.getToken(), "122", "8")
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                if (result.success() && result.data != null) {
                    Logger2.debug("FreeTimeLog", "领取Vip: $result")
                    if (result.data!!.isReward) {
                        received = true
                        VoiceFreeTimer.addFreeMinutes(result.data!!.freeListenBookTime.toLong())
                        RewardAdManager.saveAdFreeSeconds(result.data!!.freeAdTime)
                        showVipRewardPopup(activity)
                    }
                }
            }
        }
    }

    /**
     * Runs only with a non-null token; bookId is used only for the BackNoAd event, which records
     * the ad-free seconds that were granted.
     */
    fun getRecycleUserFreeTime(bookId: String) {
        val token = AppHelper.getToken()
        if (token != null) {
            CoroutineLauncher.startJob(scope) {
                val result = activityApi.recycleFreeTime(token, "122", "8", AppHelper.getBase64AndroidId())
                if (result != null && result.success()) {
                    CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                        val data = result.data
                        if (data != null && data.isReward && data.freeAdTime > 0) {
                            RewardAdManager.saveAdFreeSeconds(data.freeAdTime)
                            val eventParams = EventParams.create()
                            eventParams.put("book_id", bookId)
                            eventParams.put("result_time", data.freeAdTime)
                            SensorsEventTracker.track("BackNoAd", eventParams)
                        }
                    }
                }
            }
        }
    }
}
