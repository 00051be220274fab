/*
 * A base row for a settings list: a display text, with isItemSelected false unless a subclass
 * overrides it.
 */
package com.android.zhuishushenqi.module.audio.model;

public class SettingItem {
    private String mItemText;

    public String getItemText() {
        return mItemText;
    }

    public boolean isItemSelected() {
        return false;
    }

    public SettingItem(String text) {
        mItemText = text;
    }

    public SettingItem() {
    }
}
