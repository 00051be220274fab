package com.ixlefen;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.sollalix.zhuishushenqi.model.tts.CurrentTtsStateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The listen-book rights: the chosen voice (and one picked but not yet allowed), the user's TTS
 * state, and the play state worked out from them by checkVoiceState:
 * 0 no voice chosen, 1 the chosen voice is switched off, 2 a free voice (needs sign-in),
 * 3 a VIP voice for a VIP, 4 a VIP voice on free listening time, 5 a VIP voice without right,
 * 6 the chapter is locked, 7 a VIP voice with a bought right.
 */
public final class AudioPlayerManager {
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();

    private VoiceConfig currentVoice;
    private VoiceConfig pendingVoice;
    private CurrentTtsStateModel.StateBean ttsState;
    private boolean localAudio;
    private boolean chapterLocked;
    private int state;
    private PlaybackCallback callback;

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    /** The local-file voices among the given ones. */
    public static List<VoiceConfig> filterLocalVoices(List<VoiceConfig> voices) {
        List<VoiceConfig> local = new ArrayList<>();
        if (voices != null) {
            for (VoiceConfig voice : voices) {
                if (voice != null && voice.isOfflineVoice()) {
                    local.add(voice);
                }
            }
        }
        return local;
    }

    public void init() {
        chapterLocked = false;
        checkVoiceState();
    }

    public void release() {
        callback = null;
        chapterLocked = false;
    }

    /** Signed out: the rights read for the old account are dropped. */
    public void stop() {
        ttsState = null;
        pendingVoice = null;
        state = 0;
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setLocalAudio(boolean localAudio) {
        this.localAudio = localAudio;
    }

    public void setChapterLocked(boolean chapterLocked) {
        this.chapterLocked = chapterLocked;
    }

    public VoiceConfig getCurrentVoice() {
        return currentVoice;
    }

    public void setCurrentVoice(VoiceConfig voice) {
        this.currentVoice = voice;
    }

    public VoiceConfig getPendingVoice() {
        return pendingVoice;
    }

    public void setPendingVoice(VoiceConfig voice) {
        this.pendingVoice = voice;
    }

    public VoiceConfig getVoiceConfig() {
        return currentVoice != null ? currentVoice : VoiceConfigManager.getInstance().getDefaultVoice();
    }

    public List<VoiceConfig> getVoiceList() {
        return VoiceConfigManager.getInstance().getVoiceList();
    }

    public int checkVoiceState() {
        VoiceConfig voice = getVoiceConfig();
        if (voice == null) {
            state = 0;
        } else if (!isVoiceAvailable(voice)) {
            state = 1;
        } else if (chapterLocked) {
            state = 6;
        } else if (localAudio || !voice.isHighKind()) {
            state = 2;
        } else if (isVipValid()) {
            state = 3;
        } else if (hasPlayRight()) {
            state = 7;
        } else if (hasFreeTime()) {
            state = 4;
        } else {
            state = 5;
        }
        return state;
    }

    public int getState() {
        return state;
    }

    public int getLimitType() {
        return checkVoiceState();
    }

    public boolean isVoiceAvailable(VoiceConfig voice) {
        return voice != null && !voice.isStateOff();
    }

    public boolean isLoginValid() {
        return AccountManager.isLoggedIn();
    }

    public boolean isVipValid() {
        return UserHelper.getInstance().isVip();
    }

    public boolean isVipVoice() {
        VoiceConfig voice = pendingVoice != null ? pendingVoice : currentVoice;
        return voice != null && voice.isHighKind() && isVipValid();
    }

    public boolean hasTtsState() {
        return ttsState != null;
    }

    public boolean isTtsStateUnavailable() {
        return ttsState == null || !ttsState.isAvailable();
    }

    public CurrentTtsStateModel.StateBean getTtsState() {
        return ttsState;
    }

    public void setTtsState(CurrentTtsStateModel.StateBean ttsState) {
        this.ttsState = ttsState;
    }

    public boolean hasPlayRight() {
        return ttsState != null && ttsState.isAvailable();
    }

    public boolean hasFreeTime() {
        return ttsState != null && ttsState.isIsFree();
    }

    public boolean isFreeTimeAvailable() {
        return hasFreeTime();
    }

    public boolean isFreeTimeMode() {
        return state == 4;
    }

    public boolean needsFreeTimeCheck() {
        return checkVoiceState() == 4;
    }

    public boolean isVoiceUnlocked() {
        return isVipValid() || hasPlayRight();
    }

    public boolean isVideoUnlocked() {
        return hasFreeTime();
    }

    public boolean isChapterLocked() {
        int current = checkVoiceState();
        return current == 5 || current == 6;
    }

    public boolean canPlay() {
        int current = checkVoiceState();
        return current == 2 ? isLoginValid() : current == 3 || current == 4 || current == 7;
    }

    public boolean canAutoBuy() {
        return ReaderManager.getInstance().isAutoBuyEnabled();
    }

    public boolean shouldResumePlayback() {
        return canPlay();
    }

    /** The TTS state held for this account; the callback gets it, or a failure when none is held. */
    public void loadTtsState(ApiCallback3<CurrentTtsStateModel.StateBean> callback) {
        if (callback == null) {
            return;
        }
        if (ttsState != null) {
            callback.onSuccess(ttsState);
        } else {
            callback.onFailure(null);
        }
    }

    public void queryTtsState(ApiCallback3<CurrentTtsStateModel.StateBean> callback) {
        loadTtsState(callback);
    }

    /** Works the play state out again; the callback learns whether the voice may play now. */
    public void refreshStatus(ApiCallback3<Boolean> callback) {
        boolean playable = canPlay();
        if (callback != null) {
            callback.onSuccess(playable);
        }
    }
}
