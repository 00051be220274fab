/*
 * Plain mutable holder for a reader's total, count, index, enabled flag and mode, with getters and
 * setters, plus a SettingsData object created with each instance.
 */
package com.ixlefen;

public class ReaderState2 {
    public int total;
    public int count;
    public int index;
    public boolean enabled;
    public int mode;

    public SettingsData getSettings() {
        return settings;
    }

    /**
     * Created eagerly, so getSettings returns non-null unless this public field is set to null.
     */
    public SettingsData settings = new SettingsData();

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMode() {
        return mode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
