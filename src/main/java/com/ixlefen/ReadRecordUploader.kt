package com.ixlefen

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo

/**
 * The local read history rows the players and readers keep, one per book.
 */
object ReadRecordUploader {

    /** True when the book already has a named row in the read history. */
    @JvmStatic
    fun hasRecord(bookId: String?): Boolean {
        if (bookId.isNullOrEmpty()) {
            return false
        }
        return ReadHistoryInfoHelper.getInstance().findBookByID(bookId)
    }

    /**
     * Writes the book's row, replacing any earlier one: where it was read to (chapter or episode
     * index, its title and the word or second offset), when, and for how long.
     */
    @JvmStatic
    fun addRecord(
        bookId: String?,
        title: String?,
        cover: String?,
        sourceId: String?,
        author: String?,
        lastChapterTitle: String?,
        lastChapter: Int,
        lastWordNum: Int,
        lastDate: String?,
        lastTime: Int,
        contentType: String?
    ) {
        if (bookId.isNullOrEmpty()) {
            return
        }
        val info = ReadHistoryInfo()
        info.book_Id = bookId
        info.book_Name = title
        info.book_Cover_Url = cover
        info.source_Id = sourceId
        info.author_Name = author
        info.last_ChapterTitle = lastChapterTitle
        info.last_Chapter = lastChapter
        info.last_WordNum = lastWordNum
        info.last_Date = lastDate
        info.last_Time = lastTime
        info.content_Type = contentType
        ReadHistoryInfoHelper.getInstance().dao.insertOrReplace(info)
    }
}
