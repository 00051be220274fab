/*
 * Maintains read-history records held by ReadHistoryInfoHelper, deleting book or video entries by
 * book_Id, and controls the bookshelf tip that points to video history. The tip rests on one
 * DailyControlPrefs counter: showHistoryTip raises it on each display and stops at 3, and
 * suppressHistoryTip sets it straight to 3.
 */
package com.ixlefen

import android.view.View
import android.view.ViewGroup
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo
import com.android.zhuishushenqi.module.booksshelf.view.ShortPlayTipView
import com.sollalix.zhuishushenqi.shortvideo.manager.VideoConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

object ReadHistoryManager {
    @JvmStatic
    fun clearBooks() {
        val it = ReadHistoryInfoHelper.getInstance().queryBooks().iterator()
        while (it.hasNext()) {
            val item = it.next() as ReadHistoryInfo
            ReadHistoryInfoHelper.getInstance().delete(item.book_Id)
        }
    }

    @JvmStatic
    fun clearExpiredVideos() {
        // When the config asks for it, every video entry goes regardless of age.
        val isEnabled = VideoConfig.shouldClearAllHistory()
        if (isEnabled) {
            val it = ReadHistoryInfoHelper.getInstance().queryVideos().iterator()
            while (it.hasNext()) {
                val videoInfo = it.next() as ReadHistoryInfo
                ReadHistoryInfoHelper.getInstance().delete(videoInfo.book_Id)
            }
        } else {
            val videos = ReadHistoryInfoHelper.getInstance().queryVideos()
            val expiredVideos = ArrayList<ReadHistoryInfo>()
            // Retention in milliseconds from the configured hours, e.g. 24 hours gives 86,400,000
            // ms.
            val retentionTime = VideoConfig.historyKeepHours() * 60 * 60 * 1000
            videos.forEach { video ->
                val lastDateMillis = parseDateTime(video.last_Date as String)
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastDateMillis >= retentionTime) {
                    expiredVideos.add(video)
                }
            }
            // Deletion starts only after the scan has picked every expired entry.
            expiredVideos.forEach { video ->
                ReadHistoryInfoHelper.getInstance().delete(video.book_Id)
            }
        }
    }

    @JvmStatic
    fun clearVideos() {
        val videos = ReadHistoryInfoHelper.getInstance().queryVideos()
        videos.forEach { video ->
            ReadHistoryInfoHelper.getInstance().delete((video as ReadHistoryInfo).book_Id)
        }
    }

    @JvmStatic
    fun parseDateTime(dateTimeString: String): Long {
        // Parses minute-precision local times in the default locale; a failure returns 0 instead
        // of throwing.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return try {
            val date = format.parse(dateTimeString)
            date?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    @JvmStatic
    fun hasVideoHistory(): Boolean {
        val videos = ReadHistoryInfoHelper.getInstance().query()
        videos.forEach { video ->
            if ((video as ReadHistoryInfo).content_Type == "video") {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun showHistoryTip(tipView: ShortPlayTipView, view: View) {
        // 0 is View.VISIBLE, so a tip already on screen is left alone and the count is not raised
        // again.
        if (tipView.visibility == 0) {
            return
        }
        val prefs = DailyControlPrefs.instance
        val showTimes = prefs.getInt("__bookshelf_history_tip_show_time", 0)
        // The count is raised when the display is scheduled, not when it runs.
        if (showTimes < 3 && hasVideoHistory()) {
            prefs.putInt2("__bookshelf_history_tip_show_time", showTimes + 1)

            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Puts the tip 8.5dp above the anchor's top in window coordinates, e.g. an anchor at y
            // 400, with 8.5dp as 25px, gives a top margin of 375.
            val topMargin = location[1] - DensityUtil2.dpToPx(8.5f).toInt()
            val params = tipView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            tipView.layoutParams = params

            // Shown after 150 ms, along with its line animation and a page-show statistics event.
            tipView.postDelayed(Runnable {
                tipView.visibility = 0
                tipView.startLineAnimation()
                StatisticsTracker.trackPageShowLevels(null, "书架", "短剧引导")
            }, 150L)
        }
    }

    /** Whether the shelf's video-history tip is still unread: shown fewer than three times. */
    @JvmStatic
    fun hasUnread(): Boolean = DailyControlPrefs.instance.getInt("__bookshelf_history_tip_show_time", 0) < 3

    /** Opening the history reads the tip: it shows no more. */
    @JvmStatic
    fun clearUnread() = suppressHistoryTip()

    @JvmStatic
    fun suppressHistoryTip() {
        // Writing 3 meets the limit checked in showHistoryTip and hasUnread, so neither shows nor
        // reports the tip again.
        DailyControlPrefs.instance.putInt2("__bookshelf_history_tip_show_time", 3)
    }
}
