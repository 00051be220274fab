package com.galtedor.adsdk.download;

/**
 * The download listener an ad registers for its own app download.
 */
public interface MhDownloadListener extends MhIDownloadListener {
}
