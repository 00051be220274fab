/*
 * Helper with one public PopupWindow field that starts null. It forwards every method, showPopup
 * through dismiss, to the runtime with this as the receiver. showPopup takes an anchor view, an ad
 * config and a PopupListener, whose onConfirm, onCancel and onShow callbacks are declared below.
 */
package com.zalroro.ad.yzz.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.model.AdConfig;

// Method bodies are dispatched to the protection runtime by method index.
public final class PopupHelper {
    public PopupWindow popupWindow;

    public final void showPopup(Activity context, View anchorView, AdConfig adConfig, PopupListener popupListener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15327, this, context, anchorView, adConfig, popupListener);
    }

    public final void reportExposure(Context context, AdPageController adPageController, String tag) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15322, this, context, adPageController, tag);
    }

    /**
     * The result is cast to int[], and its length is not checked here.
     */
    public final int[] getViewLocation(Context context, View location, View height) {
        return (int[]) Abeea493da710e86f057a62a687a9b222071bade0.l(-15321, this, context, location, height);
    }

    /**
     * Uses an index separate from dismiss, so the two calls reach different runtime entries.
     */
    public final void onDestroy() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15324, this, null);
    }

    public final String getAdText(AdConfig adConfig) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-15325, this, adConfig);
    }

    public final void reportClick(AdConfig adConfig) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15323, this, adConfig);
    }

    public final void dismiss() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15328, this, null);
    }

    /**
     * PopupButtonClickListener and PopupDismissClickListener each hold one of these.
     */
    public interface PopupListener {
        void onConfirm();

        void onCancel();

        void onShow();
    }
}
