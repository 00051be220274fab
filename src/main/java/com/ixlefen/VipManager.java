/*
 * Process-wide holder for three popup-showing flags and a recommendation switch. isAnyPopShowing
 * is true if any flag is set, and the popup setters log each change. The instance is a lazily
 * created double-checked singleton. reset drops it, so the next getInstance makes a new one with
 * all flags false.
 */
package com.ixlefen;

public class VipManager {

    /**
     * volatile makes sure other threads see the instance only after it is fully built under
     * double-checked locking.
     */
    public static volatile VipManager instance;

    /**
     * These flags are plain fields, so writes from other threads are not guaranteed to be visible.
     */
    public boolean activityPopShowing;
    public boolean appUpdatePopShowing;
    public boolean sharePopShowing;
    public boolean recommendEnabled;

    public static VipManager getInstance() {
        if (instance == null) {
            synchronized (VipManager.class) {
                if (instance == null) {
                    instance = new VipManager();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public int getDefaultHeight() {
        // Converted from 192 dp on every call, so it follows the current display density of the
        // application context.
        return DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext().getApplicationContext(), 192.0F);
    }

    public boolean isRecommendEnabled() {
        return recommendEnabled;
    }

    public boolean isAnyPopShowing() {
        return activityPopShowing || appUpdatePopShowing || sharePopShowing;

    }

    public void setActivityPopShowing(boolean activityPopShowing) {
        this.activityPopShowing = activityPopShowing;
        Logger4.logDebug("BookShelfRecommendDisplayHelper", "setActivityPopShowing " + activityPopShowing);
    }

    public void setAppUpdatePopShowing(boolean appUpdatePopShowing) {
        this.appUpdatePopShowing = appUpdatePopShowing;
        Logger4.logDebug("BookShelfRecommendDisplayHelper", "setAppUpdatePopShowing " + appUpdatePopShowing);
    }

    public void setRecommendEnabled(boolean recommendEnabled) {
        this.recommendEnabled = recommendEnabled;
    }

    public void setSharePopShowing(boolean sharePopShowing) {
        this.sharePopShowing = sharePopShowing;
        Logger4.logDebug("BookShelfRecommendDisplayHelper", "setSharePopShowing " + sharePopShowing);
    }
}
