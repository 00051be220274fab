/*
 * Requests and releases audio focus for playback, choosing the focus API by platform level. The
 * constructor builds one AudioFocusHandler listener, weakly holding the context, and both request
 * paths register that same listener. On API 26 and up the request object is kept so abandonFocus
 * can release that exact request.
 */
package com.ixlefen;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.lang.ref.WeakReference;

public class AudioFocusController implements AudioFocusControl {
    public final Context context;
    public final AudioManager audioManager;
    public final AudioAttributes audioAttributes;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public final Player2 focusListener;
    public AudioFocusRequest focusRequest;

    public AudioFocusController(Context context2, Player2 playerState) {
        this.context = context2;
        this.focusListener = playerState;
        this.audioManager = (AudioManager) context2.getSystemService(Context.AUDIO_SERVICE);
        this.audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
        this.focusChangeListener = new AudioFocusHandler(new WeakReference<>(context2), this, playerState);
    }

    @Override // com.ixlefen.AudioFocusControl
    public void abandonFocus() {
        // On API 26 and later, calling this before any requestFocus does nothing, because no
        // request object exists yet.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = this.focusRequest;
            if (audioFocusRequest != null) {
                this.audioManager.abandonAudioFocusRequest(audioFocusRequest);
                return;
            }
            return;
        }
        this.audioManager.abandonAudioFocus(this.focusChangeListener);
    }

    @Override // com.ixlefen.AudioFocusControl
    public void requestFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Gain type 1 is AUDIOFOCUS_GAIN, and delayed gain is refused, so the request is
            // granted or failed at once.
            AudioFocusRequest build = new AudioFocusRequest.Builder(1).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(this.focusChangeListener).build();
            this.focusRequest = build;
            this.audioManager.requestAudioFocus(build);
            return;
        }
        // Legacy path: stream 3 is STREAM_MUSIC and duration 1 is AUDIOFOCUS_GAIN.
        this.audioManager.requestAudioFocus(this.focusChangeListener, 3, 1);
    }
}
