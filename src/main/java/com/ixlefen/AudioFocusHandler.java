/*
 * Reacts to audio focus changes by starting, pausing, ducking or stopping a Player2, and reads
 * stream volume through getVolumeRatio. resumeOnFocus carries state between callbacks. A transient
 * loss while playing sets it, so the next gain restarts playback. It starts out true, so the first
 * gain can also start a player that is not yet playing.
 */
package com.ixlefen;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

    public final WeakReference<Context> contextRef;

    public final AudioFocusControl playerControl;

    public final Player2 player;

    public boolean resumeOnFocus;

    public AudioFocusHandler(WeakReference<Context> context, AudioFocusControl playerControl, Player2 player) {
        this.contextRef = context;
        this.playerControl = playerControl;
        this.player = player;

        this.resumeOnFocus = true;
    }

    /**
     * Returns the music stream's current volume divided by its maximum; for example, 6 of 15 gives
     * 0.4.
     */
    public float getVolumeRatio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volume / max;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (this.player == null) {
            return;
        }

        // Callbacks that arrive after the context has been collected are ignored, because the
        // volume lookup needs it.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (AudioManager.AUDIOFOCUS_GAIN == focusChange) {
            if (resumeOnFocus && !player.isPlaying()) {
                player.start();
            } else if (player.isPlaying()) {
                // On a gain while already playing, this puts the full ratio back after an earlier
                // duck.
                player.setVolume(getVolumeRatio(context));
            }

            resumeOnFocus = false;
        } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == focusChange) {
            // 短暂失去焦点时降低音量继续播放
            float volumeRatio = getVolumeRatio(context) * 0.8f;
            // With 6 of 15 the ducked level is 0.4 × 0.8 = 0.32.
            player.setVolume(volumeRatio);
        } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange) {
            if (player.isPlaying()) {
                resumeOnFocus = true;
                player.pause();
            }
        } else if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
            // On a permanent loss focus is given up and resumeOnFocus is cleared, so a later gain
            // will not restart playback by itself.
            playerControl.abandonFocus();
            resumeOnFocus = false;
            player.stop();
        }
    }
}
