package com.zalroro.ad.yzz.download;

/**
 * Hears a ranged file download.
 */
public interface DownloadListener2 {
}
