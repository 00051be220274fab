/*
 * Accepts a record only when it has a non-empty path: it loads the record's chapter, then starts
 * playback of that path, parsed as a URI source, from position 0 and returns playWith's result.
 */
package com.ixlefen;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class TextRecordHandler extends AudioPlayManager {

  @Override
  public boolean canPlay(@NonNull CacheConfig record) {
    String path = record.getPath();
    if (TextUtils.isEmpty(path)) {
      return false;
    }

    loadChapter(record);

    return playWith(UriMediaSource.parse(path), 0);
  }
}
