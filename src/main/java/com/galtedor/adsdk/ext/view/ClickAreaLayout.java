package com.galtedor.adsdk.ext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * The click area of a splash ad: the whole layout takes the click and pulses to draw the eye.
 */
public class ClickAreaLayout extends FrameLayout {

    public ClickAreaLayout(Context context) {
        super(context);
    }

    public ClickAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getClickView() {
        return this;
    }

    public void startGuideAnimation() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }
}
