/*
 * Holds one immutable chunk of text for speech playback: its sequence index, the text, an
 * estimated duration, its start progress (the summed duration of earlier chunks), its offset into
 * the body text, and whether it is playable.
 */
package com.android.zhuishushenqi.module.audio.tts;

/**
 * TTS 文本块对象
 */
public class TtsBlock {

    public static final int MIN_TEXT_LENGTH = 50;
    public static final int MAX_TEXT_LENGTH = 300;
    /**
     * Estimated speaking time per character in milliseconds, so a 120-character chunk gets a
     * duration of 24000 ms.
     */
    public static final int ONE_WORD_PLAY_MILLIS = 200;

    private final int mTtsIndex;
    private final String mTtsText;
    private final int mTtsStartProgress;
    private final int mTtsDuration;
    private final int mTtsOffset;
    private final boolean mValid;

    public TtsBlock(int index, String text, int duration, int progress, int offset, boolean valid) {
        mTtsIndex = index;
        mTtsText = text;
        mTtsStartProgress = progress;
        mTtsDuration = duration;
        mTtsOffset = offset;
        mValid = valid;
    }

    public int getTtsIndex() {
        return mTtsIndex;
    }

    public String getTtsText() {
        return mTtsText;
    }

    public int getTtsDuration() {
        return mTtsDuration;
    }

    public int getTtsProgress() {
        return mTtsStartProgress;
    }

    public int getTtsOffset() {
        return mTtsOffset;
    }

    public boolean isValid() {
        return mValid;
    }
}
