package com.ixlefen;

import android.content.Context;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.sollalix.audio.PlayStatus;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The read-aloud player over the speech engine: it starts the engine in a work mode (1024 online,
 * 2048 offline), speaks one text at a time, and tells its controller (PlayerControl2) when the
 * engine started, a text began and a text ended, or that an error came.
 */
public class TtsSpeechEngine implements PlaybackEngine, SpeechEngine.SpeechListener, SpeechSynthesizer.StateCallback {
    private static final int MESSAGE_TEXT_START = 1401;
    private static final int MESSAGE_TEXT_FINISH = 1402;

    private final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
    private final Set<PlaybackListener> listeners = new CopyOnWriteArraySet<>();
    private PlayerControl2 callback;
    private SpeechSynthesizer.StateCallback initCallback;
    private volatile PlayStatus status = PlayStatus.IDLE;

    /** Prepares the engine's environment once per process. */
    public static void initTtsIfNotFinish(Context context) {
        SpeechSynthesizer.prepareEnvironment(context.getApplicationContext());
    }

    /** Starts the engine in the given work mode; the result code (0 on success) goes to initCallback. */
    public void init(int mode, TtsConfig config, SpeechSynthesizer.StateCallback initCallback) {
        this.initCallback = initCallback;
        synthesizer.setCallback(this);
        if (config == null) {
            onResult(-1);
            return;
        }
        synthesizer.switchMode(mode, config);
    }

    @Override
    public void onResult(int resultCode) {
        synthesizer.setSpeechListener(this);
        if (initCallback != null) {
            initCallback.onResult(resultCode);
        }
    }

    /** Starts a speaking session; the controller hears prepare() once it runs, or the error. */
    public void startEngine() {
        PlayerControl2 control = callback;
        if (synthesizer.startSpeaking()) {
            if (control != null) {
                control.prepare();
            }
        } else if (control != null) {
            ApiResponse error = new ApiResponse();
            error.errCode = -1;
            error.errMsg = "speech engine not started";
            control.setListener(error);
        }
    }

    public void setCallback(PlayerControl2 callback) {
        this.callback = callback;
    }

    public boolean setVoice(String voiceType, String voiceName) {
        return synthesizer.setVoice(voiceType, voiceName);
    }

    public void setPlayStatus(PlayStatus playStatus) {
        status = playStatus;
        for (PlaybackListener listener : listeners) {
            listener.onStatusChanged(playStatus);
        }
    }

    public void destroy() {
        synthesizer.stopSpeaking();
        synthesizer.releaseEngine();
        listeners.clear();
        callback = null;
        status = PlayStatus.IDLE;
    }

    @Override
    public void onSpeechMessage(int type, byte[] data, int length) {
        PlayerControl2 control = callback;
        if (control == null) {
            return;
        }
        if (type == MESSAGE_TEXT_START) {
            control.start();
            control.release();
        } else if (type == MESSAGE_TEXT_FINISH) {
            control.reset();
            // The engine is free for the next text: the read-aloud handler gives it the next block.
            if (control instanceof TtsSdkPlayHandler) {
                ((TtsSdkPlayHandler) control).onTtsSynthesisEnd();
            }
        }
    }

    /** Pauses the speaking. */
    @Override
    public boolean setLooping(boolean loop) {
        boolean paused = synthesizer.pauseSpeech();
        setPlayStatus(PlayStatus.PAUSE);
        return paused;
    }

    @Override
    public boolean isPlaying2() {
        return status == PlayStatus.PLAYING;
    }

    @Override
    public void addListener(PlaybackListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    /** Speaks the text of a SpeechText. */
    @Override
    public boolean playAt(PlayableItem entry, int offset) {
        if (!(entry instanceof SpeechText)) {
            return false;
        }
        return synthesizer.synthesize(((SpeechText) entry).getText());
    }

    @Override
    public boolean resume() {
        boolean resumed = synthesizer.resumeSpeech();
        setPlayStatus(PlayStatus.PLAYING);
        return resumed;
    }

    @Override
    public boolean stop() {
        boolean stopped = synthesizer.stopSpeaking();
        setPlayStatus(PlayStatus.STOP);
        return stopped;
    }

    @Override
    public PlayStatus getStatus() {
        return status;
    }

    /** The engine keeps no timeline; the read-aloud controller counts progress itself. */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean seekTo2(int target) {
        return false;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public boolean setSpeed(float speed) {
        return synthesizer.setSpeed(speed);
    }
}
