package com.ixlefen;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down popup under its anchor view; the callback is told when it closes.
 */
public abstract class PopupDialog extends PopupWindow implements PopupWindow.OnDismissListener {

    public interface DialogCallback {
        void performDismiss();
    }

    public final Context context;
    public final View anchor;
    public final DialogCallback callback;

    public PopupDialog(Context context, View anchor, DialogCallback callback) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.callback = callback;
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    /** Shows the popup below the anchor, moved by the offsets. */
    public void show(int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.performDismiss();
        }
    }
}
