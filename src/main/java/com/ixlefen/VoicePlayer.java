package com.ixlefen;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.sollalix.zhuishushenqi.model.BookInfo;

public interface VoicePlayer {
    void play(VoiceConfig voiceConfig, int i);

    /** Whether a chapter is loaded and a player is there to read it. */
    boolean isReady();

    /** Loads the current chapter and starts reading it. */
    void prepare();

    void setPaused(boolean paused);

    boolean isPlaying();

    FreeTimeListener getPlayer();

    void stop();

    String getBookId2();

    /**
     * The Runnable is annotated non-null.
     */
    void runWhenReady(@NonNull Runnable runnable);

    ChapterProvider getController();

    void release();

    BookInfo getBookInfo();
}
