package com.ixlefen;

import android.app.Activity;
import android.content.Context;

/**
 * The shelf's float layer: asked for again when the shelf is refreshed while shown, and dropped
 * when it cannot be shown.
 */
public class FloatCacheManager {
    private static FloatCacheManager instance;
    private boolean shelfVisible;

    public static synchronized FloatCacheManager getInstance() {
        if (instance == null) {
            instance = new FloatCacheManager();
        }
        return instance;
    }

    public void setShelfVisible(boolean visible) {
        this.shelfVisible = visible;
    }

    public void refresh(Activity activity) {
        if (shelfVisible && activity != null && !activity.isFinishing()) {
            FloatLayerManager.getInstance().requestFloatLayer(AccountManager.getToken());
        }
    }

    public void onFloatLayerUnavailable(Context context) {
        FloatLayerManager.getInstance().clearActivities();
    }
}
