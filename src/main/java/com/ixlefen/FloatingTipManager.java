/*
 * Tracks bookshelf-add state per book id with a map of pending animation views and a persisted
 * preference store of recorded books. Callers register views and records by book id and query them
 * with isBookRecorded. releaseAnimViews then plays a pulse animation on each view and drops every
 * view and every record. The shared instance is created lazily under a class lock.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FloatingTipManager {


  public static final String TAG = "mc0";

  public static FloatingTipManager instance;

  public Map<String, View> animViews = new HashMap<>(8);
  /**
   * A record is stored as the value 1, and isBookRecorded reads with a default of -1, so a missing
   * key counts as not recorded.
   */
  public PreferenceStore recordStore = new BookshelfPrefsStore("sp_bookshelf_add_record");

  public static FloatingTipManager getInstance() {
    if (instance == null) {
      synchronized (FloatingTipManager.class) {
        if (instance == null) {
          instance = new FloatingTipManager();
        }
      }
    }
    return instance;
  }

  public void addAnimView(String key, View animView) {
    Logger2.debug(TAG, "addAnimView bookId:" + key);
    // Null or empty keys and null views are ignored, and a repeated key replaces the earlier view.
    if (!TextUtils.isEmpty(key) && animView != null) {
      if (animViews == null) {
        animViews = new HashMap<>(8);
      }
      animViews.put(key, animView);
    }
  }

  public void addBookRecord(String key) {
    if (recordStore != null) {
      Logger2.debug(TAG, "addBookRecord bookId:" + key);
      recordStore.putInt(key, 1);
    }
  }

  public boolean isBookRecorded(String key) {
    return recordStore != null && 1 == recordStore.getInt(key, -1);
  }

  public void clearRecords() {
    if (recordStore != null) {
      recordStore.clear();
    }
  }

  public void clearAnimViews() {
    if (animViews != null) {
      animViews.clear();
    }
  }

  public void removeBookRecords(String[] keys) {
    Logger2.debug(TAG, "removeBookRecord bookId:");
    if (keys == null || keys.length == 0) {
      return;
    }
    if (recordStore != null) {
      recordStore.removeKeys(keys);
    }
  }

  public void removeBookRecord(String key) {
    Logger2.debug(TAG, "removeBookRecord bookId:" + key);
    if (TextUtils.isEmpty(key)) {
      return;
    }
    if (recordStore != null) {
      // Overwrites the mark with -1 and then removes the key; BookshelfPrefsStore's remove also
      // applies the change.
      recordStore.putInt(key, -1);
      recordStore.remove(key);
    }
  }

  public void releaseAnimViews(Context context) {
    if (animViews == null) {
      return;
    }
    try {
      Iterator<Map.Entry<String, View>> iterator = animViews.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, View> entry = iterator.next();
        if (entry != null) {
          String bookId = entry.getKey();
          View animView = entry.getValue();
          ViewAnimationHelper.playPulseAnimation(context, animView);
          // Removing through the iterator keeps the HashMap from throwing
          // ConcurrentModificationException during the loop.
          iterator.remove();
          removeBookRecord(bookId);
        }
      }
    } catch (Throwable e) {
      // Any failure, including one from the animation, clears the remaining views instead of
      // propagating.
      clearAnimViews();
    }
    // Runs on both paths, so all records are cleared, even for books whose views were never
    // registered.
    clearRecords();
  }

  public static class BookshelfPrefsStore extends PreferenceStore {

    public BookshelfPrefsStore(String spName) {
      super(spName);
    }

    // Persists the store right after removing the keys.
    @Override
    public void remove(String... keys) {
      super.remove(keys);
      apply();
    }
  }
}
