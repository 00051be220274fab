/*
 * Reads and writes a chapter index kept on the book file record found through the current book id.
 * Both functions skip all work and return a sentinel (0 or -1) unless the record is an AudChapMgr.
 */
package com.ixlefen

import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper
import com.android.zhuishushenqi.module.audio.chapter.AudChapMgr
import com.android.zhuishushenqi.module.audio.chapter.event.Act

import kotlin.contracts.ExperimentalContracts

/**
 * 返回起始章节索引，kind 为 5 时优先使用已保存的进度
 */
@ExperimentalContracts
fun resolveChapterIndex(kind: Int, lastInd: Int, rec: ReadRecordable): Int {
    if (rec !is AudChapMgr) {
        return 0
    }
    val params = rec.currentPdr()
    Act.instance.recordError("lastInd $lastInd $rec")
    var lastInd = lastInd
    if (lastInd < 0) {
        lastInd = 0
    }
    if (kind == 5) {
        val bookFile = BookFileHelper.getInstance().findBookFile(params.bookId)
        var pi = bookFile?.progressChapterIndex ?: 0
        // Only a positive saved index wins, so lastInd 3 with a saved 0 or no book file still
        // returns 3.
        if (pi > 0) {
            lastInd = pi
        }
    }
    return lastInd
}

/**
 * 在后台线程中保存章节进度
 */
@ExperimentalContracts
fun saveChapterIndex(recInd: Int, extra: Int, rec: ReadRecordable): Int {
    if (rec !is AudChapMgr) {
        return -1
    }
    Act.instance.recordError("recInd $recInd $rec")
    // The write runs on the database pool, so the 0 returned below doesn't mean the index has been
    // stored yet.
    AppExecutors.getDbPool().execute {
        val bookFile = BookFileHelper.getInstance().findBookFile(rec.currentPdr().bookId)
        if (bookFile != null) {
            bookFile.progressChapterIndex = recInd
            BookFileHelper.getInstance().update(bookFile)
        }
    }
    return 0
}
