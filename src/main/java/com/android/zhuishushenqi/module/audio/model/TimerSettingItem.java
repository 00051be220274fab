/*
 * A settings row for a playback timer, plus a separate sensors text. It counts as selected only
 * when the timer stored in PlayerPrefs equals its millisecond value exactly.
 */
package com.android.zhuishushenqi.module.audio.model;

import com.ixlefen.PlayerPrefs;

public class TimerSettingItem extends SettingItem {
    private long mPlayMillis;
    private String mSensorsText;

    public long getPlayMillis() {
        return mPlayMillis;
    }

    public String getSensorsText() {
        return mSensorsText;
    }

    @Override
    public boolean isItemSelected() {
        return PlayerPrefs.getInstance().getTimer() == mPlayMillis;
    }

    public TimerSettingItem(String itemText, long playMillis, String sensorsText) {
        super(itemText);
        mPlayMillis = playMillis;
        mSensorsText = sensorsText;
    }
}
