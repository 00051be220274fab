/*
 * An image view that plays the login_scale animation while pressed: ACTION_DOWN loads and starts
 * it, ACTION_UP clears it, and every event still goes to the base class, so normal press and click
 * handling is kept.
 */
package com.android.zhuishushenqi.module.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.zhuishushenqi.R;

public class LoginIconView extends AppCompatImageView {
    /**
     * Kept from the constructor for loading the animation; a fresh Animation is loaded on each
     * press.
     */
    public Context context;

    public LoginIconView(Context context) {
        super(context);
        this.context = context;
    }

    public LoginIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LoginIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.login_scale);
            this.startAnimation(animation);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.clearAnimation();
        }
        // The animation code never consumes the event; the base class decides what is returned.
        return super.onTouchEvent(event);
    }
}
