/*
 * Describes one voice option as a serializable bean, with setters for every field except mode.
 * Getters turn the raw strings into derived facts: kind gives a label, a drawable and the free and
 * high checks, mode gives the offline check, and state gives the off check. key and voice read
 * back as "" when null, and mode reads back as "online" when null or empty.
 */
package com.android.zhuishushenqi.module.audio.model;

import android.text.TextUtils;

import com.zhuishushenqi.R;

import java.io.Serializable;
import java.util.List;

public class Voice implements Serializable {

    /**
     * VoiceConfig reuses the kind constants for the same comparisons.
     */
    public static final String MODE_OFFLINE = "offline";
    public static final String MODE_ONLINE = "online";
    public static final String VOICE_KIND_FREE = "free";
    public static final String VOICE_KIND_HIGH = "high";
    private String avatar;
    private String file;
    private String key;
    private String kind;
    private String mode;
    private String name;
    private List<String> platform;
    private String remark;
    private String state;
    private String styleName;
    private String voice;

    public String getAvatar() {
        return avatar;
    }

    public String getFile() {
        return file;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getKind() {
        return kind;
    }

    public String getKindName() {
        // "free" maps to the first label and "high" to the second. Any other kind, null included,
        // maps to the third.
        if (TextUtils.equals(kind, VOICE_KIND_FREE)) {
            return "VIP\u4e13\u4eab";
        } else {
            return TextUtils.equals(kind, VOICE_KIND_HIGH) ? "\u9ad8\u54c1\u8d28" : "\u666e\u901a";
        }
    }

    public int getKindResId() {
        // Only "high" gets its own background; every other kind, null included, uses the default
        // one.
        return TextUtils.equals(kind, VOICE_KIND_HIGH) ? R.drawable.bg_voice_kind_high : R.drawable.bg_voice_kind_default;
    }

    public String getMode() {
        // The raw field can stay null. isOfflineVoice compares that raw field directly, which
        // agrees with this default because null never equals "offline".
        return TextUtils.isEmpty(mode) ? "online" : mode;
    }

    public String getName() {
        return name;
    }

    public List<String> getPlatform() {
        return platform;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getVoice() {
        return voice == null ? "" : voice;
    }

    public boolean hasKind() {
        return !TextUtils.isEmpty(kind);
    }

    public boolean isFreeKind() {
        return TextUtils.equals(VOICE_KIND_FREE, kind);
    }

    public boolean isHighKind() {
        return TextUtils.equals(VOICE_KIND_HIGH, kind);
    }

    public boolean isOfflineVoice() {
        return TextUtils.equals("offline", mode);
    }

    public boolean isStateOff() {
        // Only the exact string "off" counts; null or any other state is treated as not off.
        return TextUtils.equals("off", state);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(List<String> platform) {
        this.platform = platform;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
