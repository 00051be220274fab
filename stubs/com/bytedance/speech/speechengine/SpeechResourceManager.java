// Stand-in for the speech SDK offline resource manager: no download service here, so no resource is ever downloaded.
package com.bytedance.speech.speechengine;

import android.content.Context;

public class SpeechResourceManager {

    public interface FetchResourceListener {
        void onSuccess();

        void onFailed(String message);
    }

    public interface CheckResouceUpdateListener {
        void onUpdated(boolean updated);
    }

    public void initResourceManager(Context context, String deviceId, String appId, String appVersion, boolean deviceDecrypt, String licensePath) {
    }

    public boolean checkResourceDownload(String name) {
        return false;
    }

    public void checkResourceUpdate(String name, CheckResouceUpdateListener listener) {
        listener.onUpdated(false);
    }

    public void fetchResourceByName(String name, FetchResourceListener listener) {
        listener.onFailed("resource " + name + " not available");
    }

    /** Returns "": nothing is downloaded. */
    public String getResourcePath(String name) {
        return "";
    }
}
