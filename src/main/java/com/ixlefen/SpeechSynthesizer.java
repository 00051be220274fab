/*
 * Wraps one speech engine instance and its handle, switching between work modes and sending start,
 * stop, pause, resume and synthesis directives. switchMode is the entry point. Mode 1024 only
 * needs an engine to exist, while other modes need an asynchronous resource initialisation that
 * ends in onInitResult, which starts the engine and sets engineReady. startEngine creates the
 * engine, applies the options and initialises it in that order, or only changes the work mode if
 * an engine already exists. Results of mode changes reach the caller through StateCallback, where
 * 0 means success.
 */
package com.ixlefen;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;

public class SpeechSynthesizer {

    /**
     * Shared by all instances; it is set only by a successful preparation, so a failed attempt can
     * be retried.
     */
    public static boolean environmentPrepared;

    public SpeechEngine engine;

    public StateCallback stateCallback;

    public long engineHandle;

    /**
     * -1 until the first switchMode call. Because the release check in switchMode needs a positive
     * value, the first switch never releases an engine.
     */
    public int currentMode = -1;

    /**
     * volatile because it is written from the initialisation callback in onInitResult, which may
     * run on another thread.
     */
    public volatile boolean engineReady = false;

    public boolean started;

    public static void prepareEnvironment(Context application) {
        // A context that is not an Application is ignored and leaves the flag unset.
        if (!environmentPrepared && application instanceof Application) {
            Application ac = (Application) application;
            environmentPrepared = SpeechEngineGenerator.PrepareEnvironment(ac.getApplicationContext(), ac);
        }
    }

    private void onInitResult(int mode, TtsConfig config, int resultCode) {
        // Drops results for a mode that is no longer current, for example when switchMode was
        // called again before initialisation finished.
        if (mode != currentMode) {
            return;
        }
        if (isSuccess(resultCode)) {
            // The init result code is replaced by the start result, so the callback reports the
            // later failure if initialisation succeeded but starting did not.
            resultCode = startEngine(mode, config);
            engineReady = isSuccess(resultCode);
        }
        notifyCallback(resultCode);
    }

    public final int startEngine(int mode, @NonNull TtsConfig config) {
        // With an existing engine only the work mode changes and 0 is returned without
        // re-initialising.
        if (hasEngine()) {
            engine.setOptionInt(engineHandle, "tts_work_mode", mode);
        } else {
            createEngine();
            applyOptions(mode, config);
            return initEngine();
        }
        return 0;
    }

    public final void createEngine() {
        engine = SpeechEngineGenerator.getInstance();
        engineHandle = engine.createEngine();
    }

    public void releaseEngine() {
        if (engine != null) {
            engine.setListener(null);
            engine.destroyEngine(engineHandle);
        }
        engine = null;
        // Resetting the handle to -1 makes hasEngine false even if a later assignment sets engine
        // again without a handle.
        engineHandle = -1;
        engineReady = false;
        started = false;
    }

    public final int initEngine() {
        return engine.initEngine(engineHandle);
    }

    public boolean hasEngine() {
        return engineHandle != -1 && engine != null;
    }

    public boolean isReadyForMode(int mode) {
        // Mode 1024 counts as ready whenever an engine exists; any other mode also needs
        // engineReady from a completed initialisation.
        if (1024 == mode) {
            return hasEngine();
        } else {
            return engineReady && hasEngine();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public final void notifyCallback(int resultCode) {
        if (stateCallback != null) {
            stateCallback.onResult(resultCode);
        }
    }

    /**
     * 暂停合成，成功返回true
     */
    public boolean pauseSpeech() {
        boolean ret = false;
        if (hasEngine()) {
            //发送指令
            int code = engine.sendDirective(engineHandle, 1500, "");
            ret = isSuccess(code);
        }
        return ret;
    }

    /**
     * 切换工作模式，结果通过回调通知
     */
    public void switchMode(int mode, @NonNull TtsConfig config) {
        // Changing from one positive mode to a different one destroys the engine, so the branch
        // below creates a fresh one.
        if (currentMode > 0 && currentMode != mode) {
            releaseEngine();
        }
        if (2048 == currentMode) {
            SpeechResourceHelper.copyLicenseFile(config.getLicenseDirectory(), config.getLicenseFile());
        }
        // When already ready, only the work mode option is set and success is reported at once.
        if (isReadyForMode(mode)) {
            currentMode = mode;
            engine.setOptionInt(engineHandle, "tts_work_mode", mode);
            notifyCallback(0);
        } else {
            currentMode = mode;
            // A non-1024 mode with no completed initialisation goes through the asynchronous path;
            // mode 1024, or an already ready engine, is started synchronously and the result
            // reported directly.
            if (1024 != mode && !engineReady) {
                prepareAndInit(mode, config);
            } else {
                int rs = startEngine(mode, config);
                notifyCallback(rs);
            }
        }
    }

    public final void prepareAndInit(int mode, @NonNull TtsConfig config) {
        // The mode and config are captured so that onInitResult can compare the mode with
        // currentMode when the result arrives.
        SpeechResourceHelper.initTtsEngine(config.getApplication(), config, result -> onInitResult(mode, config, result));
    }

    /**
     * 重新播放合成，成功返回true
     */
    public boolean resumeSpeech() {
        boolean ret = false;
        if (hasEngine()) {
            //发送指令
            int code = engine.sendDirective(engineHandle, 1501, "");
            ret = isSuccess(code);
        }
        return ret;
    }

    /**
     * 设置离线语音资源的文件路径，成功返回true
     */
    public boolean setOfflineResourcePath(String resourcePath) {
        boolean result = false;
        if (hasEngine() && !TextUtils.isEmpty(resourcePath)) {
            engine.setOptionString(engineHandle, "tts_off_resource_path", resourcePath);
            result = true;
        }
        return result;
    }

    public void setCallback(StateCallback callback) {
        stateCallback = callback;
    }

    public void setSpeechListener(SpeechEngine.SpeechListener listener) {
        if (hasEngine()) {
            engine.setListener(listener);
        }
    }

    /**
     * 设置合成语速
     */
    public boolean setSpeed(float speed) {
        boolean result = true;
        if (hasEngine()) {
            // The speed is scaled by 10 and truncated: 1.0 gives 10, the default set in
            // applyOptions, and 1.25 gives 12.
            engine.setOptionInt(engineHandle, "tts_speed", (int) (10.0f * speed));
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 设置音色
     */
    public boolean setVoice(String voiceType, String pathOrName) {
        if (!hasEngine()) return false;
        // Mode 1024 sets the online voice options; every other mode sets the offline ones.
        if (1024 == currentMode) {
            engine.setOptionString(engineHandle, "tts_voice_online", pathOrName);
            engine.setOptionString(engineHandle, "tts_voice_type_online", voiceType);
        } else {
            engine.setOptionString(engineHandle, "tts_voice_offline", pathOrName);
            engine.setOptionString(engineHandle, "tts_voice_type_offline", voiceType);
        }
        return true;
    }

    public final void applyOptions(int mode, @NonNull TtsConfig config) {
        SpeechEngine engine = this.engine;
        long engineHandle = this.engineHandle;
        String logLevel = config.getLogLevel();
        // An empty or null log level falls back to TRACE; any other value is upper-cased.
        boolean isMainThreadLogLevel = TextUtils.isEmpty(logLevel);
        engine.setOptionString(engineHandle, "log_level", isMainThreadLogLevel ? "TRACE" : logLevel.toUpperCase());
        engine.setOptionString(engineHandle, "debug_path", config.getDebugPath());
        engine.setOptionString(engineHandle, "authenticate_type", "pre_bind");
        engine.setOptionString(engineHandle, "license_name", config.getLicenseName());
        engine.setOptionString(engineHandle, "license_busi_id", config.getLicenseBusinessId());
        engine.setOptionString(engineHandle, "appid", config.getAppId());
        engine.setOptionString(engineHandle, "token", "Bearer; " + config.getToken());
        engine.setOptionString(engineHandle, "uid", config.getUserId());
        engine.setOptionString(engineHandle, "license_directory", config.getLicenseDirectory());
        engine.setOptionString(engineHandle, "tts_address", "wss://openspeech.bytedance.com");
        engine.setOptionString(engineHandle, "tts_uri", "/api/v1/tts/ws_binary");
        engine.setOptionString(engineHandle, "tts_cluster", config.getCluster());
        engine.setOptionString(engineHandle, "engine_name", "tts");
        engine.setOptionInt(engineHandle, "tts_compression_rate", 10);
        engine.setOptionInt(engineHandle, "tts_rate", 16000);
        engine.setOptionInt(engineHandle, "tts_speed", 10);
        engine.setOptionString(engineHandle, "tts_scenario", "novel");
        engine.setOptionInt(engineHandle, "tts_work_mode", mode);
        // Only modes other than 1024 get an offline resource path. This call works here only
        // because createEngine has already set the engine and handle.
        if (1024 != mode) {
            setOfflineResourcePath(SpeechResourceHelper.getResourcePath2());
        }
    }

    /**
     * 开始合成，成功返回true
     */
    public boolean startSpeaking() {
        // The started flag stops the two directives from being sent again; a repeat call just
        // returns true.
        if (!started && hasEngine()) {
            engine.sendDirective(engineHandle, 2001, "");
            //发送合成指令
            int code = engine.sendDirective(engineHandle, 1000, "");
            started = isSuccess(code);
        }
        return started;
    }

    /**
     * 结束合成，成功返回true
     */
    public boolean stopSpeaking() {
        // started is cleared even when there is no engine, so a later startSpeaking can send its
        // directives again.
        started = false;
        boolean ret = false;
        if (hasEngine()) {
            //发送指令
            int code = engine.sendDirective(engineHandle, 1001, "");
            ret = isSuccess(code);
        }
        return ret;
    }

    /**
     * 合成文本，成功返回true
     */
    public boolean synthesize(String text) {
        if (hasEngine()) {
            engine.setOptionString(engineHandle, "tts_text", text);
            //发送合成指令
            int code = engine.sendDirective(engineHandle, 1400, "");
            return isSuccess(code);
        }
        return false;
    }

    public final boolean isSuccess(int code) {
        return code == 0;
    }

    public interface StateCallback {

        void onResult(int resultCode);
    }
}
