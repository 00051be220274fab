package com.ixlefen

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord

/**
 * The progress line under a shelf row: for a book, the latest chapter it has; for a short drama,
 * the episode reached out of all its episodes.
 */
object ReadProgressFormatter {

    /** A short drama's line, as the video row shows it. */
    fun format(item: BookShelfItem?): String = formatSubtitle(item)

    /** A book's line: "更新至：" and its latest chapter, or nothing while that is unknown. */
    fun formatTitle(item: BookShelfItem?): String {
        val record = item?.readRecord ?: return ""
        val last = record.last_chapter
        return if (last.isNullOrEmpty()) "" else "更新至：$last"
    }

    /**
     * A short drama's line: "看到第3集 / 共20集" for the third episode of twenty. The episode is
     * the record's toc index (counted from 0); the total is left out while it is unknown.
     */
    fun formatSubtitle(item: BookShelfItem?): String {
        val record: BookReadRecord = item?.readRecord ?: return ""
        val episode = record.tocIndex.coerceAtLeast(0) + 1
        val total = record.chapterCount
        return if (total > 0) "看到第${episode}集 / 共${total}集" else "看到第${episode}集"
    }
}
