package com.ixlefen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dims an activity in night mode: while it is attached, a translucent black layer covers the
 * window's content if the reader's night mode is on.
 */
public class ThemeHelper {
    private static final int NIGHT_COLOR = 0x99000000;
    private View nightLayer;

    public boolean isNightMode() {
        return ReaderPrefs.isNightMode();
    }

    public void attachActivity(Activity activity) {
        if (activity == null || !isNightMode() || nightLayer != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        nightLayer = new View(activity);
        nightLayer.setBackgroundColor(NIGHT_COLOR);
        nightLayer.setClickable(false);
        decor.addView(nightLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detachActivity(Activity activity) {
        if (nightLayer != null && nightLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) nightLayer.getParent()).removeView(nightLayer);
        }
        nightLayer = null;
    }

    public void register(Activity activity) {
        attachActivity(activity);
    }

    public void unregister(Activity activity) {
        detachActivity(activity);
    }
}
