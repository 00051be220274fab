/*
 * Base popup that inflates a subclass's layout into a full-width, content-height, focusable window
 * that closes on an outside touch. The anchor constructor runs init, which inflates getLayoutId(),
 * applies the window settings and background color, sets an animation only when
 * getWindowAnimationStyle() is positive, and calls initViews last. showAtOffset defers showing to
 * the anchor's queue and picks drop-down or absolute placement through shouldShowAsDropDown.
 * Subclasses override these hooks to change layout, animation, color and placement.
 */
package com.ixlefen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow3 extends PopupWindow implements View.OnClickListener {
    public View contentView;
    public View anchorView;

    public BasePopupWindow3(Context context, View anchorView) {
        this.anchorView = anchorView;
        // init calls overridable hooks from the constructor, so fields a subclass assigns in its
        // own constructor are not yet set when getLayoutId and initViews run.
        init(context);
    }


    public void init(Context context) {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(getLayoutId(), null);
        DisplayMetrics widthMetrics = Resources.getSystem().getDisplayMetrics();
        int screenHeight = widthMetrics.heightPixels;
        int screenWidth = widthMetrics.widthPixels;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        // The default of -1 fails this test, so setAnimationStyle is not called at all.
        if (getWindowAnimationStyle() > 0) {
            setAnimationStyle(getWindowAnimationStyle());
        }
        initViews(contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This constructor skips init, so contentView and anchorView stay null; anchorView must be
     * assigned before showAtOffset is called.
     */
    public BasePopupWindow3() {}

    public boolean shouldShowAsDropDown() {
        return true;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View contentView);

    public int getWindowAnimationStyle() {
        return -1;
    }

    public int getBackgroundColor() {
        // ARGB value: alpha 0x50 (80 of 255) over black gives a translucent dim.
        return 0x50000000;
    }

    public void showAtOffset(final int xOffset,final int yOffset) {
        // Posting defers the work to the anchor's UI-thread queue, so it runs after messages
        // already queued there rather than inside the caller's call.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                // On API 24 the height is fitted to the space below the anchor.
                if (Build.VERSION.SDK_INT == 24) {
                    Rect rect = new Rect();
                    anchorView.getGlobalVisibleRect(rect);
                    // On a 2000-pixel-tall display with the anchor's visible bottom at 300, the
                    // popup height becomes 1700.
                    int h = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                if (shouldShowAsDropDown()) {
                    BasePopupWindow3.this.showAsDropDown(anchorView, xOffset, yOffset);
                } else {
                    BasePopupWindow3.this.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);
                }
            }
        });
    }

    public Context getContext() {
        // Reads the context from the content view, so it only works after init has called
        // setContentView.
        return getContentView().getContext();
    }
}
