/*
 * Serializable configuration for one voice. It has Voice's fields plus an id, a size and a list of
 * allowed speech rates. copyFrom fills the shared fields from a Voice, while rate comes from
 * setRate or is filled in lazily by getRateList. Rate queries sort the stored list in place, so a
 * later caller sees it in ascending order.
 */
package com.android.zhuishushenqi.module.audio.model;

import android.text.TextUtils;

import com.zhuishushenqi.R;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VoiceConfig implements Serializable {

    private static final long serialVersionUID = -306835073863468573L;

    private String _id;
    private String avatar;
    private String file;
    private String key;
    private String kind;
    private String mode;
    private String name;
    private List<String> platform;
    /**
     * May be null or empty. In that case getRateList stores 0.75, 1 and 1.25, while getMaxRate
     * returns 1.25 without storing anything.
     */
    private List<Float> rate;
    private String remark;
    private long size;
    private String state;
    private String styleName;
    private String voice;

    private List<Float> createDefaultRate() {
        List<Float> rates = new LinkedList<>();
        rates.add(0.75f);
        rates.add(1f);
        rates.add(1.25f);
        return rates;
    }

    private void sortRate() {
        if (rate != null && rate.size() > 1) {
            // Sorts the stored list itself, so a list handed to setRate must be modifiable. Lists
            // of size 0 or 1 are left alone.
            Collections.sort(rate, (f1, f2) -> Float.compare(f1, f2));
        }
    }

    /**
     * _id, size and rate are not touched. The platform list is shared by reference. Because
     * Voice's getters default them, key and voice are never null after this call, and mode is at
     * least "online".
     */
    public VoiceConfig copyFrom(Voice voice) {
        this.mode = voice.getMode();
        this.kind = voice.getKind();
        this.platform = voice.getPlatform();

        this.name = voice.getName();
        this.remark = voice.getRemark();
        this.key = voice.getKey();
        this.voice = voice.getVoice();
        this.avatar = voice.getAvatar();
        this.file = voice.getFile();

        this.state = voice.getState();
        this.styleName = voice.getStyleName();

        return this;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getFile() {
        return this.file;
    }

    public String getKey() {
        return this.key;
    }

    public String getKind() {
        return this.kind;
    }

    public String getKindName() {
        if (TextUtils.equals(this.kind, Voice.VOICE_KIND_FREE)) {
            return "VIP\u4e13\u4eab";
        } else {
            return TextUtils.equals(this.kind, Voice.VOICE_KIND_HIGH) ? "\u9ad8\u54c1\u8d28" : "\u666e\u901a";
        }
    }

    public int getKindResId() {
        return TextUtils.equals(this.kind, Voice.VOICE_KIND_HIGH) ? R.drawable.bg_voice_kind_high : R.drawable.bg_voice_kind_default;
    }

    /**
     * After sorting, the last element is the largest. For example, [1.5, 0.75, 1.0] becomes [0.75,
     * 1.0, 1.5] and 1.5 is returned.
     */
    public float getMaxRate() {
        if (rate == null || rate.isEmpty()) {
            return 1.25f;
        }
        sortRate();
        int rateCount = rate.size();
        return rate.get(rateCount - 1);
    }

    public String getMode() {
        return TextUtils.isEmpty(this.mode) ? "online" : this.mode;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getPlatform() {
        return this.platform;
    }

    public List<Float> getRateList() {
        if (rate == null || rate.isEmpty()) {
            rate = createDefaultRate();
        } else {
            sortRate();
        }
        return rate;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getSize() {
        return this.size;
    }

    public String getState() {
        return this.state;
    }

    public String getStyleName() {
        return this.styleName;
    }

    public String getVoice() {
        return this.voice;
    }

    /**
     * Cuts the key at the first "_streaming", so "abc_streaming" yields "abc". If the marker is
     * absent or at index 0, or the key is null or empty, the key is returned unchanged.
     */
    public String getVoiceToneKey() {
        if (!TextUtils.isEmpty(key)) {
            try {
                int index = key.indexOf("_streaming");
                if (index > 0) {
                    return key.substring(0, index);
                }
            } catch (Exception ignored) {}
        }
        return this.key;
    }

    public String get_id() {
        return this._id;
    }

    /**
     * Uses exact float equality and does not apply the default rates, so a null or empty list
     * answers false even for 1.0.
     */
    public boolean hasRate(float rate) {
        if (this.rate == null || this.rate.isEmpty()) {
            return false;
        }
        for (final Float value : this.rate) {
            if (value.floatValue() == rate) {
                return true;
            }
        }
        return false;
    }

    public boolean isFreeKind() {
        return TextUtils.equals(Voice.VOICE_KIND_FREE, this.kind);
    }

    public boolean isHighKind() {
        return TextUtils.equals(Voice.VOICE_KIND_HIGH, this.kind);
    }

    public boolean isOfflineVoice() {
        return TextUtils.equals("offline", this.mode);
    }

    public boolean isStateOff() {
        return TextUtils.equals("off", this.state);
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setRate(List<Float> rate) {
        this.rate = rate;
    }
}
