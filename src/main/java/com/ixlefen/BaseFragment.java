package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's page fragments: injects its presenter, inflates getLayoutId, hands the
 * view to initViewAndData, keeps the fragment on the event bus while it exists, and reports
 * whether the page is shown to the user (onVisible, onInvisible, onVisibilityChanged).
 */
public abstract class BaseFragment<T> extends Fragment {
    public T mPresenter;
    public Activity mActivity;
    /** Whether the page is the one the user sees. */
    public boolean mIsVisible;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    public abstract void initInject();

    public abstract void initViewAndData(View view);

    /** Runs before the view is made: sets mPresenter. */
    public void processBeforeAnything() {
        initInject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getStore().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        processBeforeAnything();
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewAndData(view);
        // A page made visible before its view existed reports it now.
        if (mIsVisible) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        try {
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisibleStatus(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisibleStatus(!hidden);
    }

    private void setVisibleStatus(boolean visible) {
        if (mIsVisible == visible) {
            return;
        }
        mIsVisible = visible;
        // A page has no visibility to report before its view is made.
        if (getView() != null) {
            dispatchVisibility(visible);
        }
    }

    private void dispatchVisibility(boolean visible) {
        if (visible) {
            checkLazyLoad();
            onVisible();
        } else {
            onInvisible();
        }
        onVisibilityChanged(visible);
    }

    private void checkLazyLoad() {
        if (mIsVisible && !lazyLoaded && getView() != null) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /** Runs once, the first time the page is shown with its view made. */
    public void lazyLoad() {
    }

    public boolean getVisibleStatus() {
        return mIsVisible;
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /** The page's name in screen tracking. */
    public String getSensorTitle() {
        return getClass().getSimpleName();
    }

    /** Styles the status bar for this page while it is the one shown. */
    public void applyStatusBarStyle() {
    }
}
