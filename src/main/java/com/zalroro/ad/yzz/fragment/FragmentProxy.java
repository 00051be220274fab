/*
 * Keeps an int-keyed table of FragmentResultHandler objects and hands handler registration, result
 * delivery and creation to a static helper call, passing itself and the arguments. Each visibility
 * and lifecycle override runs the Fragment superclass logic first and then reports the same event
 * to the Sensors Data FragmentTrackHelper. That order means the analytics call sees the fragment
 * after the framework has already updated its state.
 */
package com.zalroro.ad.yzz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * Fragment that dispatches activity results to registered handlers.
 */
public final class FragmentProxy extends Fragment {

    /**
     * The reference is final but the contents are mutable and public. SparseArray maps primitive
     * int keys without boxing and is not thread-safe, so access from other threads needs outside
     * coordination.
     */
    public final SparseArray<FragmentResultHandler> handlers = new SparseArray<>();

    public final boolean addHandler(final Intent intent, final FragmentResultHandler handler){
        // The boolean result comes straight from the helper call; this method adds no logic of its
        // own.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14156, this, intent, handler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three codes are forwarded unchanged, including a possibly null data Intent.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14155, this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14150, this, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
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

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
