/*
 * HashMap from integer positions to string values that, after openSync, tries to post each put as
 * a key event for the current book before storing it. Exceptions thrown while posting are
 * swallowed.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.audio.chapter.cache.AudLiveStateKt;
import com.ixlefen.AudioChapterEvents;
import com.ixlefen.ChapterKeyEvent;
import com.ixlefen.ReaderManager;

import java.util.HashMap;

public class ChapterKeyMap extends HashMap<Integer, String> {
    public transient int syncDepth = 0;

    public void openSync() {
        this.syncDepth++;
    }

    public void postDataChange(int key, String value) {
        if (AudLiveStateKt.isLive()) {
            String bookId = ReaderManager.getInstance().getBookIdOrEmpty();
            // Keys of 0 or below and empty values are stored but not posted; for example, put(0,
            // "k") stores the entry without an event.
            if (!TextUtils.isEmpty(bookId) && key > 0 && !TextUtils.isEmpty(value)) {
                try {
                    AudioChapterEvents.postKeyIn(bookId, new ChapterKeyEvent(bookId, key, value));
                } catch (Exception e) {
                    // posting the change is best effort
                }
            }
        }
    }

    @Nullable
    @Override
    public String put(Integer key, String value) {
        if (this.syncDepth > 0) {
            // While sync is open, a null key fails at unboxing before anything is stored. While it
            // is closed, HashMap accepts the null key.
            postDataChange(key.intValue(), value);
        }
        return super.put(key, value);
    }
}
