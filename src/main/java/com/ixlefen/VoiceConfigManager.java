package com.ixlefen;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;

import java.util.ArrayList;
import java.util.List;

/** The read-aloud voices last loaded from the server; the first one that is not switched off is the default. */
public final class VoiceConfigManager {
    private static final VoiceConfigManager INSTANCE = new VoiceConfigManager();

    private List<VoiceConfig> voiceList;

    public static VoiceConfigManager getInstance() {
        return INSTANCE;
    }

    public List<VoiceConfig> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceConfig> voiceList) {
        this.voiceList = voiceList;
    }

    public VoiceConfig getDefaultVoice() {
        VoiceConfig current = AudioPlayerManager.getInstance().getCurrentVoice();
        if (current != null) {
            return current;
        }
        if (voiceList != null) {
            for (VoiceConfig voice : voiceList) {
                if (voice != null && !voice.isStateOff()) {
                    return voice;
                }
            }
        }
        return null;
    }

    /** The voices that are synthesised on the server, for books read online. */
    public static List<VoiceConfig> filterOnlineVoices(List<VoiceConfig> voices) {
        List<VoiceConfig> online = new ArrayList<>();
        if (voices != null) {
            for (VoiceConfig voice : voices) {
                if (voice != null && !voice.isOfflineVoice()) {
                    online.add(voice);
                }
            }
        }
        return online;
    }
}
