/*
 * A response wrapper pairing an ok flag with a list of voice configurations.
 */
package com.android.zhuishushenqi.module.audio.model;

import java.util.List;

public class VoiceResponseModel {
    private List<VoiceConfig> data;
    private boolean ok;

    public List<VoiceConfig> getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }
}
