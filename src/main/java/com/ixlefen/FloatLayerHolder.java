package com.ixlefen;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.activitypopup.PopupDisplayer;

/**
 * Shows one popup view over an activity at a time, known by its tag.
 */
public class FloatLayerHolder {
    public PopupDisplayer.Popup popup;

    public boolean isShown(String tag) {
        return popup != null && popup.isShowing(tag);
    }

    public boolean show(Activity activity, View view, String tag) {
        clear();
        popup = PopupDisplayer.createPopup(activity, view);
        return popup != null && popup.show(view, tag);
    }

    public void clear() {
        if (popup != null) {
            popup.dismissPopup();
            popup = null;
        }
    }
}
