package com.zalroro.ad.yzz.help;

/**
 * Helps show and report the feed ads of the ad pages. The ad service is not part of this build;
 * the helper carries the callback types its listeners implement.
 */
public class AdHelper {

    /** Hears how an ad's show, action or dialog ends; each listener takes the events it needs. */
    public interface AdHelperCallback {
        default void onShow() {
        }

        default void onClose() {
        }

        default void onError() {
        }

        default void onSuccess() {
        }

        default void onFailure() {
        }

        default void onComplete() {
        }

        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onDismiss() {
        }

        default void onFinish() {
        }
    }

    /** Hears an ad's app download. */
    public interface AdHelperBCallback {
        void onIdle();

        void onDownloadActive();

        void onDownloadPaused();

        void onDownloadFailed();

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    /** Hears a confirmation dialog of an ad. */
    public interface Callback {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    /** How an ad is shown by the helper. */
    public static class Config {
    }
}
