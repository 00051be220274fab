/*
 * A FrameLayout base that inflates a subclass layout into itself and follows the hosting
 * activity's lifecycle. Each constructor calls initLayout, which inflates getLayoutId(), registers
 * the view as a lifecycle observer and then calls initViews. The annotated lifecycle callbacks log
 * and forward to overridable hooks, and on destroy the view removes itself as an observer.
 */
package com.android.zhuishushenqi.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixlefen.BaseView;
import com.ixlefen.Logger4;

public abstract class BaseLayout extends FrameLayout implements BaseView, LifecycleObserver {
    /**
     * Runtime class name, so log lines show the concrete subclass.
     */
    public String tag = getClass().getSimpleName();

    public final void removeLifecycleObserver() {
        // Throws ClassCastException when the view's context is not an AppCompatActivity, for
        // example a ContextWrapper; the catch only logs it, so construction continues without
        // lifecycle events.
        try {
            ((AppCompatActivity) getContext()).getLifecycle().removeObserver(this);
        } catch (Exception e) {
            Logger4.logDebug("tomWu", "removeLifecycle:" + getClass().getSimpleName() + " " + e
                    .getMessage());
        }
    }

    public final void addLifecycleObserver() {
        try {
            ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
        } catch (Exception e) {
            Logger4.logDebug("tomWu", "addLifecycle:" + getClass().getSimpleName() + " " + e
                    .getMessage());
        }
    }

    /**
     * Runs from the superclass constructor, so subclass field initializers have not yet executed
     * when getLayoutId and initViews are called.
     */
    public final void initLayout(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        addLifecycleObserver();
        initViews();
    }

    public BaseLayout(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public BaseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BaseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * layout id
     */
    public abstract int getLayoutId();

    /**
     * 初始化
     */
    public abstract void initViews();

    /**
     * 当前控件是否曝光
     *
     * @return 在屏幕内可见 true
     */
    public boolean isVisibleOnScreen() {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns true when any part of the view is visible, so a partly
        // visible view counts as on screen.
        return getGlobalVisibleRect(rect);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger4.logDebug("tomWu", "onCreate " + tag);
        onCreateLayout();
    }

    public void onCreateLayout() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger4.logDebug("tomWu", "onStart " + tag);
        onStartLayout();
    }


    public void onStartLayout() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger4.logDebug("tomWu", "onResume " + tag);
        onResumeLayout();
    }

    public void onResumeLayout() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger4.logDebug("tomWu", "onPause " + tag);
        onPauseLayout();
    }

    public void onPauseLayout() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger4.logDebug("tomWu", "onDestroy " + tag);
        onDestroyLayout();
        // Removal comes after the subclass hook so the hook still runs; after this the view
        // receives no further events from this lifecycle.
        removeLifecycleObserver();
    }

    public void onDestroyLayout() {

    }


}
