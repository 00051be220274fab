package com.zalroro.ad.yzz.download.scene;

/**
 * Where a download goes: its index and file path.
 */
public interface TargetInfo {

    int getIndex();

    String getFilePath();
}
