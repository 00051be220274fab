package com.ixlefen;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus for the audio player and tells its listener when another app takes it
 * (with whether playing may resume when it comes back) and when it is given back.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public interface FocusChangeListener {
        void onFocusLost(AudioFocusHelper helper, boolean shouldResumeOnHint);

        void onFocusGained(AudioFocusHelper helper);
    }

    private final AudioManager audioManager;
    private FocusChangeListener listener;

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setFocusListener(FocusChangeListener listener) {
        this.listener = listener;
    }

    public boolean requestFocus() {
        return audioManager != null && audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /** Gives the focus up and stops telling the listener. */
    public void release() {
        abandonFocus();
        listener = null;
    }

    @Override
    public void onAudioFocusChange(int change) {
        if (listener == null) {
            return;
        }
        if (change == AudioManager.AUDIOFOCUS_GAIN) {
            listener.onFocusGained(this);
        } else if (change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            listener.onFocusLost(this, true);
        } else if (change == AudioManager.AUDIOFOCUS_LOSS) {
            listener.onFocusLost(this, false);
        }
    }
}
