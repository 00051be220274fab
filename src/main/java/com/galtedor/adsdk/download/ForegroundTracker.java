/*
 * Decides when DownloadInstallManager's install receiver is set up, based on the foreground flag
 * from the ad configuration. onConfigLoaded acts once: with foreground false it calls
 * resumeInstallListener, otherwise initInstallReceiver. register installs lifecycle callbacks that
 * count started activities. In foreground mode, the receiver is registered as the count reaches
 * one and unregistered when it drops to zero.
 */
package com.galtedor.adsdk.download;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galtedor.adsdk.bean.AdConfig;

public class ForegroundTracker {
    /**
     * Stays false when the config is null or onConfigLoaded never runs, which keeps the lifecycle
     * callbacks from touching the receiver.
     */
    private boolean foreground = false;
    private volatile boolean registered = false;

    /**
     * Started-minus-stopped activity count, updated from lifecycle callbacks on the main thread.
     */
    private int activeCount = 0;
    private volatile boolean started = false;
    public static class TrackerHolder {
        private static final ForegroundTracker INSTANCE = new ForegroundTracker();

        public static ForegroundTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ForegroundTracker getInstance() {
        return TrackerHolder.getInstance();
    }

    private ForegroundTracker() {
    }

    public void register(Application app) {
        try {
            // Repeat calls return early. The flag is set only after registration succeeds, so a
            // failed attempt can be retried.
            if (registered) return;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    activeCount++;
                    // For example, the first start takes the count from 0 to 1 and registers the
                    // receiver. A second start gives 2 and registers again only if the manager
                    // reports it is unregistered.
                    if (foreground && (activeCount == 1 || DownloadInstallManager.getInstance().isUnregistered())) {
                        DownloadInstallManager.getInstance().registerInstallReceiver();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activeCount--;
                    // The clamp keeps the count from going negative when stops outnumber the
                    // starts seen, for example for activities started before the callbacks
                    // existed.
                    if (activeCount < 0) activeCount = 0;
                    if (foreground && activeCount <= 0) {
                        try {
                            DownloadInstallManager.getInstance().unregisterInstallReceiver();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
            registered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigLoaded(AdConfig config) {
        // Only the first call counts; later configs are ignored even if their foreground value
        // differs.
        if (!started) {
            started = true;
            if (config != null) {
                foreground = config.isForeground();
            }
            if (!foreground) {
                DownloadInstallManager.getInstance().resumeInstallListener();
            } else {
                DownloadInstallManager.getInstance().initInstallReceiver();
            }
        }
    }
}
