// Stand-in for the speech SDK offline resource manager: the stand-in engine speaks without voice resources, so each
// resource counts as downloaded and up to date; none is fetched and none has a path.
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
        return true;
    }

    public void checkResourceUpdate(String name, CheckResouceUpdateListener listener) {
        listener.onUpdated(false);
    }

    public void fetchResourceByName(String name, FetchResourceListener listener) {
        listener.onSuccess();
    }

    /** Returns "": no file is downloaded. */
    public String getResourcePath(String name) {
        return "";
    }
}
