/*
 * HashMap from string keys to chapters that, once openSync has raised syncDepth above zero, tries
 * to post each put as a chapter-body event for the current book before storing the entry.
 * Exceptions thrown while posting are swallowed, so the entry is still stored.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.audio.chapter.cache.AudLiveStateKt;
import com.sollalix.zhuishushenqi.model.Chapter;
import com.ixlefen.AudioChapterEvents;
import com.ixlefen.ChapBodyEvent;
import com.ixlefen.ReaderManager;

import java.util.HashMap;

public class ChapterContentMap extends HashMap<String, Chapter> {
    /**
     * Nothing in this class lowers the count, so after one openSync every later put tries to post.
     * It is transient, so serialization drops it.
     */
    public transient int syncDepth = 0;

    public void openSync() {
        this.syncDepth++;
    }

    public void postDataChange(String key, Chapter chapter) {
        if (AudLiveStateKt.isLive()) {
            String bookId = ReaderManager.getInstance().getBookIdOrEmpty();
            // A null chapter or an empty key is still stored by put but is never posted.
            if (!TextUtils.isEmpty(bookId) && chapter != null && !TextUtils.isEmpty(key)) {
                try {
                    AudioChapterEvents.postChapterBodyIn(bookId, new ChapBodyEvent(bookId, key, chapter));
                } catch (Exception e) {
                    // posting the change is best effort
                }
            }
        }
    }

    @Nullable
    @Override
    public Chapter put(String key, Chapter value) {
        if (this.syncDepth > 0) {
            postDataChange(key, value);
        }
        return super.put(key, value);
    }
}
