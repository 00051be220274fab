/*
 * Decides whether the bookshelf hint may appear. It may appear when either the app's first launch
 * was within the last 24 hours or the last read is more than two days old, and a stored show
 * counter is still below the configured limit. increaseShowCount raises that counter. hintShown is
 * only an in-memory flag that callers set and read.
 */
package com.ixlefen

import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo
import com.sollalix.zhuishushenqi.util.UmengReaderConfig
import java.util.Calendar

object BookShelfRefreshState {
    private var hintShown = false

    fun increaseShowCount() {
        val cacheStore = ConfigManager.getInstance()
        cacheStore.putInt(
            "__key_bookshelf_hand_today_show_time",
            cacheStore.getInt("__key_bookshelf_hand_today_show_time", 0) + 1
        )
    }

    /**
     * 172800000 ms is 48 hours. A missing history, a null date or a parsed time of 0 all give
     * false.
     */
    fun isInactiveForTwoDays(): Boolean {
        val lastReadHistory = ReadTimeTracker.getLastReadHistory()
        val lastDate = lastReadHistory?.last_Date
        return lastDate != null && DateUtils2.parseMinuteTime(lastDate).let { minuteTime ->
            minuteTime != 0L && System.currentTimeMillis() - minuteTime > 172800000
        }
    }

    fun isHintShown(): Boolean = hintShown

    /**
     * Matches items by comparing the read record's book id with the history's book id. For
     * example, history last chapter 12 against a record chapter count of 15 for the same book
     * gives true. With a null historyInfo, an item whose record or bookId is null also matches.
     */
    fun hasChapterUpdate(historyInfo: ReadHistoryInfo?, bookList: List<BookShelfItem>): Boolean {
        val iterator = bookList.iterator()
        while (iterator.hasNext()) {
            val history = iterator.next()
            val historyBookId = historyInfo?.book_Id
            val readRecord = history.readRecord
            if (historyBookId == readRecord?.bookId) {
                val lastChapter = historyInfo?.last_Chapter
                val chapter = history.readRecord?.chapterCount
                if (lastChapter != chapter) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 86400000 ms is 24 hours from the stored first launch, not a calendar day. A missing
     * preference defaults to 0, which makes the gap huge, so the result is false.
     */
    fun isFirstLaunchToday(): Boolean {
        val globalConfig = GlobalConfig.getInstance()
        val firstLaunchTime = SharedPreferencesUtil.getLongPreference(globalConfig.context, "PREF_FIRST_LAUNCH_TIME", 0L)
        val instance = Calendar.getInstance()
        return instance.timeInMillis - firstLaunchTime <= 86400000
    }

    fun setHintShown(value: Boolean) {
        hintShown = value
    }

    /**
     * Both parts must hold. With a limit of 3, a stored count of 2 allows the hint and a count of
     * 3 blocks it.
     */
    fun shouldShowHint(): Boolean {
        val showTime =
            ConfigManager.getInstance().getInt("__key_bookshelf_hand_today_show_time", 0)
        return (isFirstLaunchToday() || isInactiveForTwoDays()) &&
                showTime < UmengReaderConfig.instance.getHandClickTimes()
    }
}
