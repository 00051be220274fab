/*
 * Resolves where audio chapter playback starts and saves the reading position for AudChapMgr
 * record holders; any other ReadRecordable gets 0 from both methods and nothing else happens. Both
 * methods treat the active cache as a TBookCache and key local TocReadRecord rows by its current
 * toc id. Saving runs on the database pool: it updates or creates the local row, then uploads the
 * position when a token exists.
 */
package com.ixlefen

import android.text.TextUtils
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord
import com.android.zhuishushenqi.module.audio.chapter.AudChapMgr
import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import com.android.zhuishushenqi.module.audio.chapter.util.getToken
import com.sollalix.zhuishushenqi.model.RemoteBookShelf
import com.sollalix.zhuishushenqi.util.GsonHelper
import kotlin.contracts.ExperimentalContracts

object ReadProgressUtils {
    @JvmStatic
    @ExperimentalContracts
    fun resolveStartChapter(type: Int, startIndex: Int, rec: ReadRecordable): Int {
        if (rec !is AudChapMgr) {
            return 0;
        }
        var startIndex: Int = startIndex;
        val catalog = rec.activeCache();
        // Negative starts clamp to 0; for example, -3 becomes 0.
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (type == 5) {
            val rec: TocReadRecord? = TocReadRecordHelper.getInstance().get((catalog as TBookCache).curTocId);
            val accIndex: Int = if (rec != null) rec.getChapterIndex() else -1;
            // A stored index of 0 or a missing record (-1) falls back to the clamped start. With
            // type 5 and a stored index of 7, the result is 7 whatever startIndex was.
            if (accIndex > 0) {
                return accIndex;
            }
        }
        return startIndex;
    }

    @JvmStatic
    @ExperimentalContracts
    fun saveReadRecord(chapterIndex: Int, charIndex: Int, rec: ReadRecordable): Int {
        if (rec !is AudChapMgr) {
            return 0;
        }
        // pdr and cache are read inside the task, so they reflect the manager's state when the
        // task runs, not when saveReadRecord was called. The method returns 0 before any of this
        // finishes.
        AppExecutors.getDbPool().execute(Runnable {
            val pdr = rec.currentPdr();
            val cache = rec.activeCache();
            val tocId: String = (cache as TBookCache).curTocId;
            val bookId: String = pdr.getBookId();
            try {
                val readRecord = RemoteBookShelf().ReadRecord()
                readRecord.setBook(bookId)
                readRecord.setTocName(cache.curKey)
                readRecord.setTocId(tocId)
                readRecord.setOrder(chapterIndex)
                readRecord.setWordIndex(charIndex)
                readRecord.setTitle(pdr.getBookTitle())

                val record: TocReadRecord? =
                    TocReadRecordHelper.getInstance().get(tocId);
                if (record != null) {
                    record.setTocId(tocId);
                    record.setChapterTitle(cache.getChapterName(chapterIndex));
                    record.setChapterIndex(chapterIndex);
                    // Updating an existing row resets the element and paragraph positions to 0 and
                    // keeps only the chapter and character indexes.
                    record.setElementIndex(0);
                    record.setParagraphIndex(0);
                    record.setCharIndex(charIndex);
                    record.setBookId(pdr.getBookId());
                    TocReadRecordHelper.getInstance().update(record);
                } else {
                    TocReadRecordHelper.getInstance().create(
                        bookId, tocId, "", cache.getChapterName(chapterIndex),
                        chapterIndex, charIndex, 0, 0
                    );
                }
                // The upload body is a one-element JSON array holding the single record.
                var shelfJsonStr: String? = "[" + GsonHelper.toJson(readRecord) + "]"
                if (!TextUtils.isEmpty(getToken())) {
                    ChapterApi.getInstance().uploadReadRecords(getToken(), shelfJsonStr, bookId);
                }
            } catch (e: Exception) {
            }
        })
        return  0;
    }
}
