package com.zalroro.ad.yzz.download.scene;

import org.json.JSONObject;

/**
 * Something that can be downloaded: its URL, app and package names, read from JSON.
 */
public interface Downloadable {

    String getDownloadUrl();

    String getAppName();

    String getDownloadPackageName();

    void fromJson(JSONObject jsonObject);
}
