/*
 * Prepares the "aispeech_tts" speech resource through the SpeechResourceManagerGenerator singleton
 * and reports the outcome as an integer code. initTtsEngine first initializes the resource manager
 * from a TtsConfig. If the resource is already downloaded, it checks for an update and downloads
 * only when there is one; otherwise it downloads the resource. ResultCallback receives 0 on
 * success or when no update is needed, and -10 when the download fails. copyLicenseFile moves the
 * license bundle from one directory to another, and the remaining static methods are thin
 * pass-throughs to the singleton.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.speech.speechengine.SpeechResourceManager;
import com.bytedance.speech.speechengine.SpeechResourceManagerGenerator;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SpeechResourceHelper {

    public static String getResourcePath2() {
        return SpeechResourceManagerGenerator.getInstance().getResourcePath("aispeech_tts");
    }

    /**
     * The resource manager is initialized before any download check or fetch, with device
     * decryption always enabled; the callback fires later from the library's listeners.
     */
    public static void initTtsEngine(@NonNull Context context,
                                     @NonNull TtsConfig ttsConfig,
                                     @NonNull final ResultCallback callback) {
        initResourceManager2(context, ttsConfig.getDeviceId(), ttsConfig.getAppId(), ttsConfig.getAppVersion(),
                true, ttsConfig.getLicensePath());
        if (isResourceDownloaded("aispeech_tts")) {
            // When the resource is already present and no update exists, 0 is reported without
            // fetching.
            checkResourceUpdate2("aispeech_tts", new SpeechResourceManager.CheckResouceUpdateListener() {
                @Override
                public void onUpdated(boolean updated) {
                    if (updated) {
                        fetchTtsResource(callback);
                    } else if (callback != null){
                        callback.onResult(0);
                    }
                }
            });
        } else {
            fetchTtsResource(callback);
        }
    }

    /**
     * Returns without copying when both paths are equal, when the destination file already has
     * content, or when the source file is absent. Exceptions are printed, not thrown.
     */
    public static void copyLicenseFile(String destPath, String srcPath) {
        if (TextUtils.equals(destPath, srcPath)) {
            return;
        }

        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            File destFile = new File(destPath, "speech_license.licbag");
            if (destFile.exists() && destFile.length() > 0) {
                return;
            }

            File src2File = new File(srcPath, "speech_license.licbag");
            if (!src2File.exists()) {
                return;
            }

            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            fis = new FileInputStream(src2File);
            // Opening the stream truncates an existing zero-length destination before writing.
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            // The source is deleted only after a full copy and flush, so the net effect is a move.
            src2File.delete();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * A null argument is skipped. Close errors are printed, not thrown, so the second close in the
     * finally block still runs if the first fails.
     */
    public static void closeQuietly(Closeable fis) {
        if(fis != null) {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fetchTtsResource(@NonNull final ResultCallback callback) {
        fetchResource("aispeech_tts", new SpeechResourceManager.FetchResourceListener() {
            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onResult(-10);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onResult(0);
                }
            }
        });
    }

    public static void fetchResource(String resourceName, SpeechResourceManager.FetchResourceListener listener) {
        SpeechResourceManagerGenerator.getInstance().fetchResourceByName(resourceName, listener);
    }

    public static void initResourceManager2(Context context, String deviceId, String appId, String appVersion,
                                      boolean deviceDecrypt, String licensePath) {
        SpeechResourceManagerGenerator.getInstance().initResourceManager(context, deviceId, appId,
                appVersion, deviceDecrypt, licensePath);
    }


    public static void checkResourceUpdate2(String resourceName, SpeechResourceManager.CheckResouceUpdateListener listener) {
        SpeechResourceManagerGenerator.getInstance().checkResourceUpdate(resourceName, listener);
    }

    public static boolean isResourceDownloaded(String resourceName) {
        return SpeechResourceManagerGenerator.getInstance().checkResourceDownload(resourceName);
    }


    public interface ResultCallback {
        void onResult(int code);
    }
}
