package com.galtedor.adsdk.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A constraint layout that tells a listener when its window gains or loses focus.
 */
public class MhConstraintLayout extends ConstraintLayout {

    public interface WindowFocusChangedListener {
        void onWindowFocusChanged(boolean hasWindowFocus);
    }

    private WindowFocusChangedListener listener;

    public MhConstraintLayout(Context context) {
        super(context);
    }

    public MhConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWindowFocusChanged(WindowFocusChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
