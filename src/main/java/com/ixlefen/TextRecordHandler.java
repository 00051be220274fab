package com.ixlefen;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class TextRecordHandler extends TtsAudioPlayer {

  @Override
  public boolean processRecord(@NonNull MediaRecord record) {
    String path = record.getPath();
    if (TextUtils.isEmpty(path)) {
      return false;
    }

    loadChapter(record, true);

    return playMedia(UriMediaSource.parse(path), 0);
  }
}
