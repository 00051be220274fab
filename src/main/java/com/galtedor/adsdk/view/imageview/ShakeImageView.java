package com.galtedor.adsdk.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * The phone icon of a shake ad, rocking while the ad waits for a shake.
 */
public class ShakeImageView extends ImageView {

    public ShakeImageView(Context context) {
        super(context);
    }

    public ShakeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShake() {
        RotateAnimation rock = new RotateAnimation(-15f, 15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rock.setDuration(300);
        rock.setRepeatMode(Animation.REVERSE);
        rock.setRepeatCount(Animation.INFINITE);
        startAnimation(rock);
    }

    public void stopShake() {
        clearAnimation();
    }
}
