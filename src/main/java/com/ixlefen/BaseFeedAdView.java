package com.ixlefen;

public abstract class BaseFeedAdView {

    public abstract void onVisibilityChanged(boolean z);

    public abstract void checkShow();

    public abstract void checkHide();

    public abstract void onAttachedToWindow();

    public abstract void onDetachedFromWindow();

    public abstract boolean onPreDraw();

    public abstract void onWindowFocusChanged(boolean z);

    public abstract void release();

    public abstract void resetPlayback();
}
