/*
 * Inflates the layout id a subclass supplies, lets the subclass find its widgets, then calls
 * lazyLoad the first time both flags allow it. onViewCreated sets mIsPrepared after initAllWidget,
 * and both onViewCreated and setUserVisibleHint(true) route through onVisible, which checks both
 * flags, so whichever of the two arrives last triggers the load. Only this class writes the flags
 * and nothing here clears them, so once mHasFirstInit is set the load never repeats for this
 * instance. Each lifecycle override reports to the tracking helper after the superclass call.
 */
package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * Base fragment that runs lazyLoad once, when the view exists and the fragment is visible.
 */
public abstract class BaseLazyLoadFragment extends Fragment {

    /**
     * 数据是否已经初始化过
     */
    private volatile boolean mHasFirstInit;

    /**
     * 根布局是否已经准备完毕
     */
    private volatile boolean mIsPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cache entry keyed by this fragment's hashCode when its view goes away.
        MapCache.removeCache(hashCode());
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAllWidget(view);
        // Set only after initAllWidget, so lazyLoad can rely on widgets already being found.
        mIsPrepared = true;
        if (getUserVisibleHint()) {
            onVisible();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void onVisible() {
        // A visible hint that arrives before onViewCreated loads nothing. Loading then runs from
        // onViewCreated if the fragment is still visible.
        if (!mIsPrepared || mHasFirstInit) {
            return;
        }
        lazyLoad();
        // Set after lazyLoad returns; if lazyLoad throws, the flag stays false and a later visible
        // call retries.
        mHasFirstInit = true;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public abstract int getLayoutId();

    public abstract void initAllWidget(View view);

    /**
     * Empty by default; subclasses override it to fetch data once.
     */
    public void lazyLoad() {

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
