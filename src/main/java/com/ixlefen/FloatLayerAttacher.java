package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts the float layer view on top of an activity's content, at its bottom end, and takes it off
 * again.
 */
public class FloatLayerAttacher {
    public final Context context;
    public View layerView;

    public FloatLayerAttacher(Context context) {
        this.context = context;
    }

    public boolean show(Activity activity, View view) {
        dismiss();
        if (activity == null || activity.isFinishing() || view == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        content.addView(view, params);
        layerView = view;
        return true;
    }

    public void dismiss() {
        if (layerView != null && layerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) layerView.getParent()).removeView(layerView);
        }
        layerView = null;
    }
}
