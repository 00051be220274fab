/*
 * A settings row for one playback speed, selected when SpeedManager's current speed equals it
 * exactly.
 */
package com.android.zhuishushenqi.module.audio.model;

import com.ixlefen.SpeedManager;

public class SpeedSettingItem extends SettingItem {

    public static String getSpeedText(float f) {
        // Only 0.75, 1.0 and 1.25 map to fixed labels. Any other value prints as the number plus
        // X, so 1.5 gives "1.5X".
        return f == 0.75f ? "\u8f83\u6162" : f == 1.0f ? "\u4e00\u822c" : f == 1.25f ? "\u8f83\u5feb" : f + "X";
    }

    private float mSpeed;

    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public boolean isItemSelected() {
        return SpeedManager.getInstance().getSpeed() == mSpeed;
    }


    public SpeedSettingItem(String text, float speed) {
        super(text);
        mSpeed = speed;
    }
}
