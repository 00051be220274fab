package com.android.zhuishushenqi.module.homebookcity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;

/**
 * The book city's web page view: a nested-scrolling WebView whose background, seen behind the
 * page's top bar, takes the colour the page asks for, at once or in a transition.
 */
public class TempNetsedScrollWebView extends NestedScrollWebView {
    private int navBgColor;
    private ValueAnimator colorAnimator;

    public TempNetsedScrollWebView(Context context) {
        super(context);
    }

    public TempNetsedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempNetsedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNavBgColor(int color) {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        navBgColor = color;
        setBackgroundColor(color);
    }

    /** Changes the colour over the given number of seconds. */
    public void setNavBgColorByTransition(int color, int second) {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = ValueAnimator.ofArgb(navBgColor, color);
        colorAnimator.setDuration(Math.max(0, second) * 1000L);
        colorAnimator.addUpdateListener(a -> setBackgroundColor((Integer) a.getAnimatedValue()));
        colorAnimator.start();
        navBgColor = color;
    }
}
