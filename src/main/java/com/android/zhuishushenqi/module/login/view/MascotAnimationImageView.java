/*
 * A frame layout that inflates the mascot layout, holds a MascotView, four text images and three
 * star images, and twinkles the stars with repeating alpha animations. setState passes the state
 * on to the MascotView and shows the text for it: 1 shows the up and down pair, 2 shows text2, any
 * other value shows text3. The star animators start during construction, are cancelled on detach
 * and are started again on reattach unless already running.
 */
package com.android.zhuishushenqi.module.login.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class MascotAnimationImageView extends FrameLayout {
    public ImageView star3;

    /**
     * Held so the window attach and detach callbacks can stop and restart the twinkle; null until
     * startStarAnimations runs.
     */
    private ObjectAnimator starAnim1, starAnim2, starAnim3;

    public MascotAnimationImageView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MascotView mascot;

    public MascotAnimationImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MascotAnimationImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ImageView textUp, textDown, text2, text3, star1, star2;

    public final void initViews(Context context) {
        // Inflating with this view as root adds the layout's children directly to it, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.mascot_view, this);
        textUp = (ImageView) findViewById(R.id.state_1_text_up);
        textDown = (ImageView) findViewById(R.id.state_1_text_down);
        text2 = (ImageView) findViewById(R.id.state_2_text);
        text3 = (ImageView) findViewById(R.id.state_3_text);
        mascot = (MascotView) findViewById(R.id.iv_shenmie);
        star1 = (ImageView) findViewById(R.id.star_1);
        star2 = (ImageView) findViewById(R.id.star_2);
        star3 = (ImageView) findViewById(R.id.star_3);
        // Started during construction, before attachment; onAttachedToWindow then sees them
        // already started and leaves them alone.
        startStarAnimations();
    }

    public final void startStarAnimations() {
        // Each star fades from 0 to 1 over 800 ms and back (REVERSE), forever; delays of 1000,
        // 1500 and 1800 ms keep them out of step, e.g. star1 is fully visible at 1800 ms and
        // transparent again at 2600 ms.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(star1, "alpha", 0, 1);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(star2, "alpha", 0, 1);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(star3, "alpha", 0, 1);

        a1.setDuration(800);
        a1.setStartDelay(1000);
        a1.setRepeatMode(ValueAnimator.REVERSE);
        a1.setRepeatCount(ValueAnimator.INFINITE);

        a2.setDuration(800);
        a2.setStartDelay(1500);
        a2.setRepeatMode(ValueAnimator.REVERSE);
        a2.setRepeatCount(ValueAnimator.INFINITE);

        a3.setDuration(800);
        a3.setStartDelay(1800);
        a3.setRepeatMode(ValueAnimator.REVERSE);
        a3.setRepeatCount(ValueAnimator.INFINITE);

        a1.start();
        a2.start();
        a3.start();
        starAnim1 = a1;
        starAnim2 = a2;
        starAnim3 = a3;
    }

    /**
     * Values other than 1 and 2, such as 0 or 3, all show text3; MascotView receives the raw value
     * and applies its own rules.
     */
    public void setState(int state) {
        mascot.setState(state);
        if (state == 1) {
            textDown.setVisibility(VISIBLE);
            textUp.setVisibility(VISIBLE);
            text2.setVisibility(GONE);
            text3.setVisibility(GONE);
        } else if (state == 2) {
            textDown.setVisibility(GONE);
            textUp.setVisibility(GONE);
            text2.setVisibility(VISIBLE);
            text3.setVisibility(GONE);
        } else {
            textDown.setVisibility(GONE);
            textUp.setVisibility(GONE);
            text2.setVisibility(GONE);
            text3.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startIfIdle(starAnim1);
        startIfIdle(starAnim2);
        startIfIdle(starAnim3);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelIfSet(starAnim1);
        cancelIfSet(starAnim2);
        cancelIfSet(starAnim3);
    }

    /**
     * isStarted is also true during the start delay, so an animator still waiting out its delay is
     * not restarted from the beginning.
     */
    private static void startIfIdle(ObjectAnimator anim) {
        if (anim != null && !anim.isStarted()) {
            anim.start();
        }
    }

    /**
     * After cancel, isStarted is false again, which lets startIfIdle start the same animator on
     * the next attach.
     */
    private static void cancelIfSet(ObjectAnimator anim) {
        if (anim != null) {
            anim.cancel();
        }
    }
}
