package com.galtedor.adsdk.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup over an ad, optionally dimming the window behind it. Built with
 * {@link PopWindowBuilder}.
 */
public class PopWindow {

    private final Context context;
    private final PopupWindow popup;
    private final boolean dim;
    private final float dimAmount;

    private PopWindow(PopWindowBuilder builder) {
        this.context = builder.context;
        this.dim = builder.dim;
        this.dimAmount = builder.dimAmount;
        popup = new PopupWindow(builder.contentView, builder.width, builder.height, true);
        popup.setOutsideTouchable(builder.outsideTouchable);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /** Shows the popup below the anchor, shifted by the offsets. */
    public PopWindow show(View anchor, int offsetX, int offsetY) {
        if (dim) {
            setWindowAlpha(1f - dimAmount);
        }
        popup.showAsDropDown(anchor, offsetX, offsetY);
        return this;
    }

    public void dismiss() {
        popup.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class PopWindowBuilder {

        private final Context context;
        private View contentView;
        private boolean dim;
        private float dimAmount;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;

        public PopWindowBuilder(Context context) {
            this.context = context;
        }

        public PopWindowBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopWindowBuilder setBackgroundDimEnabled(boolean dim) {
            this.dim = dim;
            return this;
        }

        public PopWindowBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public PopWindowBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopWindow build() {
            return new PopWindow(this);
        }
    }
}
