/*
 * Holds report functions that mostly build an EventParams set, often from a BookInfoDecorator's
 * parameter builder, tag it with a fixed book_type, and hand it to Analytics.track. Chapter
 * positions arrive zero-based and are reported one-based. Reports that take a nullable decorator
 * send nothing when it is null. Two mutable fields are shared across calls: unlockSource is copied
 * into the unlock and pay-point events, and videoPlayOpened is never cleared inside this object,
 * so once set it suppresses further play-open events.
 */
package com.ixlefen

import android.text.TextUtils
import com.sollalix.zhuishushenqi.model.BookInfo
import com.sollalix.zhuishushenqi.shortvideo.data.VideoStatus
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator
import org.json.JSONObject

/**
 * 短剧相关的埋点上报
 */
object ReaderState {

    /**
     * Set by the first reportVideoPlayOpen call with a non-null decorator; later calls return
     * early while it stays true.
     */
    var videoPlayOpened: Boolean = false
    /**
     * Only read here, by reportClearSuccess and reportPayPoint, so callers must set it before
     * those reports to send the right unlock_source.
     */
    var unlockSource: String = ""

    @JvmStatic
    fun reportAddShelf(
        bookInfo: BookInfo, addOperationPage: String, firstCategory: String, secondCategory: String? = null
    ) {

        // The exposure bean is filled only from the two categories, and fillBookData receives the
        // negation of isSerial as its last flag.
        val bookInfoDecorator = BookInfoDecorator(
            SensorsBookExposureBean().fillNormalBean(
                firstCategory, secondCategory, null, null, 0, null
            )
        ).fillBookData(
            bookInfo.id,
            bookInfo.title,
            bookInfo.isAllowMonthly,
            bookInfo.isAllowFree,
            !bookInfo.isSerial
        )

        Analytics.track(
            "BookAddShelf", bookInfoDecorator.createParamBuilder()
                .putString("add_operation_page", addOperationPage)
                .putString("book_type", "短剧")
        )
    }

    @JvmStatic
    fun reportClearSuccess(
        bookInfo: BookInfoDecorator?,
        index: Int,
        isVipChapter: Boolean,
        unlockMethod: String
    ) {
        if (bookInfo != null) {
            // Index is zero-based, so chapter 0 is sent as chapter_order_num 1.
            val builder = bookInfo.createParamBuilder()
                .putInt("chapter_order_num", index + 1)
                .putBoolean("is_vip_chapter", isVipChapter)
                .putString("book_type", "短剧")

            // read_operation_source is added only when the decorator carries an exposure bean.
            bookInfo.sensorsExposure?.let {
                builder.putString("read_operation_source", it.getBookInfoSource())
            }
            builder.putString("unlock_method", unlockMethod)
            builder.putString("unlock_source", unlockSource)

            Analytics.track("ClearSuccess", builder)
        }
    }

    @JvmStatic
    fun reportEvent(name: String, map: Map<String, Any>) {
        // The map is passed through as given, with no book_type or book fields added.
        val builder = EventParams.create()
        builder.putAll(map)
        Analytics.track(name, builder)
    }

    @JvmStatic
    fun reportRemoveShelf(bookId: String, bookName: String, removeSource: String) {

        Analytics.track(
            "BookRemoveShelf", EventParams.create()
                .putString("book_id", bookId)
                .putString("book_name", bookName)
                .putString("remove_operation_page", removeSource)
                .putString("book_type", "短剧")
        )

        // Besides the event, the book id is also handed to these two clears, so this call is not
        // report-only.
        SensorsBookInfoHelper.clearFromDisk(bookId)
        CloudBookIdsUploader.clearUploadFlag(bookId)
    }

    @JvmStatic
    fun reportEpisodeClick(videoStatus: VideoStatus) {
        // LOCK selects the first action label, and every other VideoStatus selects the second.
        val action = when (videoStatus) {
            VideoStatus.LOCK -> {
                "选集控件_未解锁集点击"
            }

            else -> {
                "选集控件_已解锁集点击"
            }
        }
        // This click goes through StatisticsTracker rather than Analytics, with no view passed.
        StatisticsTracker.trackButtonClickLevels(null, "短剧视频播放器", action)
    }

    @JvmStatic
    fun reportVideoPlayOpen(bookInfo: BookInfoDecorator?, index: Int, isVipChapter: Boolean) {
        if (bookInfo != null) {
            if (videoPlayOpened) {
                return
            }
            // The flag is set before the event is built, so a throw while building or tracking
            // still blocks any later play-open report.
            videoPlayOpened = true

            val builder = bookInfo.createParamBuilder()
                .putInt("chapter_order_num", index + 1)
                .putBoolean("is_vip_chapter", isVipChapter)
                .putString("book_type", "短剧")

            bookInfo.sensorsExposure?.let {
                builder.putString("read_operation_source", it.getBookInfoSource())
            }
            val bookId = bookInfo.book_id
            // Both first-read flags are looked up in ReadHistory by the decorator's book id.
            builder.putBoolean(
                "is_first_read",
                ReadHistory.isFirstRead(bookId)
            )
            builder.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(bookId))

            // The builder passed to track is whatever applyPrivatePromoteExt returns for this book
            // id.
            Analytics.track("VideoPlayOpen", SensorsBookExtCache.applyPrivatePromoteExt(builder, bookId))
        }
    }

    @JvmStatic
    fun reportContinueRead(bookInfo: BookInfoDecorator?, index: Int, time: Long, isVipChapter: Boolean) {
        // Only times of at most 300 are reported: 300 is sent, while 301 sends nothing.
        if (bookInfo != null && time <= 300) {
            val builder = bookInfo.createParamBuilder()
                .putInt("chapter_order_num", index + 1)
                .putBoolean("is_vip_chapter", isVipChapter)
                .putLong("read_time", time)
                .putString("book_type", "短剧")

            bookInfo.sensorsExposure?.let {
                builder.putString("read_operation_source", it.getBookInfoSource())
            }
            val bookId = bookInfo.book_id
            builder.putBoolean("is_first_read", ReadHistory.isFirstRead(bookId))
            builder.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(bookId))

            Analytics.track("BookContinueRead", SensorsBookExtCache.applyPrivatePromoteExt(builder, bookId))
        }
    }

    @JvmStatic
    fun reportVideoPlayOver(
        bookInfo: BookInfoDecorator?,
        index: Int,
        isVipChapter: Boolean,
        isLastChapter: Boolean
    ) {
        if (bookInfo != null) {
            val builder = bookInfo.createParamBuilder()
                .putString("book_type", "短剧")
                .putBoolean("is_vip_chapter", isVipChapter)
                .putInt("chapter_order_num", index + 1)
                .putBoolean("is_lastchapter", isLastChapter)
            bookInfo.sensorsExposure?.let {
                builder.putString("read_operation_source", it.getBookInfoSource())
            }
            Analytics.track("VideoPlayOver", builder)
        }
    }

    @JvmStatic
    fun reportFinishRead(
        bookInfo: BookInfoDecorator?, index: Int, isExitRead: Boolean,
        readPageCount: Int, readTotalTime: Int, videoPlayTotalTime: Int, isVipChapter: Boolean
    ) {
        if (bookInfo == null) {
            return
        }
        // video_total_time is sent on every finish event, whether or not the reader was exited.
        val builder = bookInfo.createParamBuilder()
            .putInt("chapter_order_num", index + 1)
            .putBoolean("is_vip_chapter", isVipChapter)
            .putString("book_type", "短剧")
            .putInt("video_total_time", videoPlayTotalTime)
        bookInfo.sensorsExposure?.let {
            builder.putString("read_operation_source", it.getBookInfoSource())
        }
        // Page count and total read time are attached only on exit; otherwise just
        // is_exit_reader=false is sent.
        if (isExitRead) {
            builder.putBoolean("is_exit_reader", true)
                .putInt("read_page_count", readPageCount)
                .putInt("read_total_time", readTotalTime)
        } else {
            builder.putBoolean("is_exit_reader", false)
        }
        Analytics.track("BookFinishRead", builder)
    }

    @JvmStatic
    fun reportPayPoint(bookInfo: BookInfoDecorator?, index: Int) {
        if (bookInfo != null) {
            // unlock_source carries whatever the shared unlockSource field holds at call time.
            val builder = bookInfo.createParamBuilder()
                .putString("book_type", "短剧")
                .putInt("chapter_order_num", index + 1)
                .putString("unlock_source", unlockSource)
            bookInfo.sensorsExposure?.let {
                builder.putString("read_operation_source", it.getBookInfoSource())
            }
            Analytics.track("PayPoint", builder)
        }
    }

    @JvmStatic
    fun reportStartRead(bookInfo: BookInfoDecorator?, index: Int) {
        if (bookInfo != null) {
            // Declared var because the ext helpers below return a builder that replaces it.
            var builder: EventParams = bookInfo.createParamBuilder()
            builder.putInt("chapter_order_num", index + 1)
            builder.putString("book_type", "短剧")
            bookInfo.sensorsExposure?.let {
                builder.putString("read_operation_source", it.getBookInfoSource())
            }
            // The first-read flags and both ext helpers apply only for a non-null, non-empty book
            // id. Otherwise the event goes out with only the base fields.
            bookInfo.book_id?.let { bookId ->
                if (!TextUtils.isEmpty(bookId)) {
                    builder.putBoolean("is_first_read", ReadHistory.isFirstRead(bookId))
                    builder.putBoolean("is_firstday_read", ReadHistory.isFirstDayRead(bookId))
                    // The deep-link ext runs first, and its result feeds the promote ext.
                    builder = SensorsBookExtCache.applyDeepLinkExt(builder, bookId, false)
                    builder = SensorsBookExtCache.applyPrivatePromoteExt(builder, bookId)
                }
            }
            Analytics.track("BookStartRead", builder)
        }
    }

    fun reportDrawPlayDuration(duration: Long) {
        Analytics.track("DrawPlayDuration", EventParams.create().putLong("play_duration", duration))
    }
}
