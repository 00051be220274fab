package com.ixlefen;

/** Told of system changes that a reader page shows, such as the battery level. */
public interface SystemInfoListener {
    void onBatteryChanged(int level);

    void onPageIndexChanged(int index);
}
