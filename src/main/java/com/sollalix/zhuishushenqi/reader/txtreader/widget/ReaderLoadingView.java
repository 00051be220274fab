/*
 * Wraps a ThemeLoadingView, inflated from a layout, in a FrameLayout and adds helpers to attach it
 * to a RelativeLayout, hide and centre it, and start or stop its animation. startLoading and
 * stopLoading call the inner view directly on the main thread and post to it through
 * MainThreadHandler from other threads, so both can be called from background work.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollalix.zhuishushenqi.widget.ThemeLoadingView;
import com.ixlefen.MainThreadHandler;
import com.ixlefen.ReaderSwitches;
import com.zhuishushenqi.R;

public class ReaderLoadingView extends FrameLayout {

    public Context context;

    public ThemeLoadingView loadingView;

    public ReaderLoadingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ReaderLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReaderLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns null for any container that is not a RelativeLayout, so callers must check the
     * result; it also guarantees the layout params that hideAndCenter casts.
     */
    public static ReaderLoadingView attachTo(ViewGroup viewContainer) {
        ReaderLoadingView loadingView = null;
        if (viewContainer instanceof RelativeLayout) {
            loadingView = new ReaderLoadingView(viewContainer.getContext());
            viewContainer.addView(loadingView);
        }
        return loadingView;
    }

    /**
     * Hides the inner loading view, not this frame, and syncs its night mode; the cast needs this
     * view to be attached to a RelativeLayout, as attachTo ensures.
     */
    public void hideAndCenter() {
        loadingView.setVisibility(GONE);
        loadingView.setNightMode(ReaderSwitches.isNightMode());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
    }

    public void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated content as children, so
        // reader_content_loading can be found right after.
        LayoutInflater.from(context).inflate(R.layout.view_loading_view, this);
        loadingView = findViewById(R.id.reader_content_loading);
    }

    public boolean isMainThread() {
        // Compares loopers; a thread without a Looper gets null from myLooper, counts as not main,
        // and its calls are posted.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void startLoading() {
        if (isMainThread())
            loadingView.start();
        else
            MainThreadHandler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.start();
                }
            });
    }

    public void stopLoading() {
        if (isMainThread())
            loadingView.stop();
        else
            MainThreadHandler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.stop();
                }
            });
    }
}
