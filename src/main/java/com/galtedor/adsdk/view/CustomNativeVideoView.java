package com.galtedor.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a native ad's video that tells a listener when it is attached to, detached from
 * or focused in its window.
 */
public class CustomNativeVideoView extends FrameLayout {

    public interface WindowFocusListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();

        void onWindowFocusChanged(boolean hasWindowFocus);
    }

    private WindowFocusListener listener;

    public CustomNativeVideoView(Context context) {
        super(context);
    }

    public CustomNativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWindowFocusChangeListener(WindowFocusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDetachedFromWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
