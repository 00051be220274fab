/*
 * Keeps per-book reading time in milliseconds in an LRU cache of ten books and persists it as a
 * JSON list of pairs in shared preferences. addReadTime loads the stored list once, adds the time
 * and writes the whole cache back. showPromptIfReadLong reads the cache for books not on the shelf
 * and asks the reader activity for the add-to-shelf prompt. Today's total and the last read
 * history come from other helpers.
 */
package com.ixlefen

import android.util.LruCache
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity

object ReadTimeTracker {
    /** The name the Java callers use for this object. */
    @JvmField
    val instance = this

    private val readTimeCache = ReadTimeCache()
    private var loaded = false

    fun addReadTime(bookId: String, timeMs: Long) {
        try {
            loadReadTimes()
            // An unknown key reads as 0 through create, so the first add stores timeMs itself. Any
            // exception is printed and swallowed.
            readTimeCache.put(bookId, readTimeCache[bookId] + timeMs)
            saveReadTimes()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun showPromptIfReadLong(bookId: String, activity: ReaderNewActivity) {
        try {
            val downloadManager = ReadRecordManager.getInstance()
            if (downloadManager.isOnShelf(bookId)) return
            val readTime = readTimeCache[bookId]
            // Milliseconds are turned into whole seconds. 299999 ms gives 299 s and no prompt,
            // while 300000 ms gives 300 s and shows it.
            if (readTime == null || readTime / 1000 < 300) return
            activity.showAddToShelfPrompt(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** Today's reading time in seconds, as the daily counter keeps it. */
    fun getTodayReadTime(): Int = TodayReadTimeTracker.INSTANCE.getReadTime()

    fun getLastReadHistory(): ReadHistoryInfo? {
        return ReadHistoryInfoHelper.getInstance().queryLastedBook()
    }

    /**
     * loaded is set even when nothing was stored, so later calls never reread the preference.
     */
    fun loadReadTimes() {
        if (loaded) return
        val gson = Gson()
        val globalConfig = GlobalConfig.getInstance()
        val savedJson = SharedPreferencesUtil.getString2(globalConfig.context, "__book_city_push_time", "")
        if (savedJson.isNotEmpty()) {
            val type = PushTimeListType().type
            val items: List<Pair<String, Long>> = gson.fromJson(savedJson, type)
            for (pair in items) {
                readTimeCache.put(pair.first, pair.second)
            }
        }
        loaded = true
    }

    fun saveReadTimes() {
        val gson = Gson()
        // LruCache.snapshot returns a copy ordered from least to most recently used. It is written
        // as a list of pairs to match PushTimeListType when read back.
        val snapshot: Map<String, Long> = readTimeCache.snapshot() // Returns Map<String, Long>
        val json = gson.toJson(snapshot.toList())
        val globalConfig = GlobalConfig.getInstance()
        SharedPreferencesUtil.putString(globalConfig.context, "__book_city_push_time", json)
    }

    /**
     * With the default size of 1 per entry, an eleventh book evicts the least recently used one.
     */
    private class ReadTimeCache : LruCache<String, Long>(10) {
        override fun create(key: String): Long = 0L
    }

    /**
     * The TypeToken subclass keeps the generic list type so Gson can rebuild the pairs.
     */
    internal class PushTimeListType : TypeToken<List<Pair<String, Long>>>()
}
