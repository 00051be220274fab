package com.ixlefen;

/**
 * The listening settings the player reads: the speech speed (1.0 is normal) and the voice's mode,
 * "online" or "offline", both kept across launches.
 */
public class SpeedManager {
    private static final SpeedManager INSTANCE = new SpeedManager();
    private static final String KEY_SPEED = "audio_play_speed";
    private static final String KEY_MODE = "audio_voice_mode";

    public static SpeedManager getInstance() {
        return INSTANCE;
    }

    public float getSpeed() {
        return ConfigManager.getInstance().getInt(KEY_SPEED, 100) / 100f;
    }

    public void setSpeed(float speed) {
        ConfigManager.getInstance().putInt(KEY_SPEED, Math.round(speed * 100));
    }

    /** The chosen voice's mode, "online" or "offline". */
    public void setVoiceState(String mode) {
        ConfigManager.getInstance().putString(KEY_MODE, mode);
    }

    public String getVoiceMode() {
        return ConfigManager.getInstance().getString(KEY_MODE, "offline");
    }

    public String getPlayType() {
        return getVoiceMode();
    }
}
