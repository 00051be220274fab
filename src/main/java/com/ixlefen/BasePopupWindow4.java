/*
 * Base class for popup windows whose layout, enter/exit animation, size mode and background tint
 * are chosen by subclasses through overridable hooks. The two-argument constructor stores the
 * anchor and runs initPopup, which inflates getLayoutId, applies size, focus, outside touch,
 * background and animation, and calls initViews last, once the window is fully configured. The
 * no-argument constructor does none of this, so a subclass using it must call initPopup and set
 * anchorView itself before showAtOffset or getContext are used.
 */
package com.ixlefen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow4 extends PopupWindow implements View.OnClickListener {
    public View anchorView;
    public View contentView;

    public abstract int getLayoutId();

    /**
     * Any value of zero or below, including this default of -1, leaves the window's default
     * animation in place because initPopup applies only positive styles.
     */
    public int getAnimStyle() {
        return -1;
    }

    public abstract void initViews(Context context, View contentView);

    public BasePopupWindow4(Context context, View anchorView) {
        this.anchorView = anchorView;
        initPopup(context);
    }

    public BasePopupWindow4() {
    }

    /**
     * True sizes the window MATCH_PARENT in both directions so the tinted background covers the
     * screen; false wraps the inflated content.
     */
    public boolean isFullScreen() {
        return true;
    }


    public void initPopup(Context context) {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(getLayoutId(), null);
        int h = Resources.getSystem().getDisplayMetrics().heightPixels;
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;

        setContentView(contentView);
        if (isFullScreen()) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(getBackgroundColor());
        setBackgroundDrawable(dw);
        //设置动画
        if (getAnimStyle() > 0) {
            setAnimationStyle(getAnimStyle());
        }
        initViews(context, contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public int getBackgroundColor() {
        // ARGB value: black with alpha 0x50, about 31% opacity, used as a dimming backdrop.
        return 0x50000000;
    }

    /**
     * Posting defers showAsDropDown to the anchor's UI thread, so this may be called from any
     * thread.
     */
    public void showAtOffset(final int xOffset, final int yOffset) {
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                showAsDropDown(anchorView, xOffset, yOffset);
            }
        });
    }
    /**
     * Throws if called before initPopup has set a content view.
     */
    public Context getContext(){
        return getContentView().getContext();
    }
}
