/*
 * Relative layout that reports each new touch to a listener before its children see it. On a down
 * event it calls onConfirmClick and takes the gesture while the confirm flag is set; otherwise it
 * calls onContainerClick and leaves interception to the default.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class AdContainerLayout extends RelativeLayout {

    public boolean isShowConfirm;

    public SplashAdContainerClickListener splashAdContainerClickListener;

    public AdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        isShowConfirm = false;
    }

    public interface SplashAdContainerClickListener {
        void onConfirmClick();

        void onContainerClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the listener hears once per gesture, not on
        // moves or ups.
        if (ev.getAction() == 0) {
            // While the confirm state is shown, the touch is consumed here
            if (isShowConfirm) {
                SplashAdContainerClickListener listener = splashAdContainerClickListener;
                if (listener != null) {
                    listener.onConfirmClick();
                }
                // Returning true intercepts the rest of the gesture, so child views get a cancel
                // instead of a click.
                return true;
            }
            SplashAdContainerClickListener listener = splashAdContainerClickListener;
            if (listener != null) {
                listener.onContainerClick();
            }
        }
        // Later events, and down events outside the confirm state, fall through to the ViewGroup
        // default.
        return super.onInterceptTouchEvent(ev);
    }

    public void setIsShowConfirm(boolean showConfirm) {
        isShowConfirm = showConfirm;
    }

    public void setSplashAdContainerClickListener(SplashAdContainerClickListener listener) {
        this.splashAdContainerClickListener = listener;
    }
}
