// Stand-in for the Alipay SDK web page stack host: no Alipay pages are shown here.
package com.alipay.sdk.widget;

import android.app.Activity;
import android.view.animation.Animation;

public class j extends h {

    /** Told of a page URL when a window closes. */
    public interface Callback {
        void f(String url);
    }

    /** Window animation listener; subclasses handle the end. */
    public abstract class a_2 implements Animation.AnimationListener {

        public a_2(Object tag) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private Callback callback;
    private boolean animating;

    public j(Activity activity) {
        super(activity);
    }

    /** The page callback, or null. */
    public static Callback m(j host) {
        return host.callback;
    }

    /** Sets whether a window animation is running. */
    public static void q(j host, boolean running) {
        host.animating = running;
    }
}
