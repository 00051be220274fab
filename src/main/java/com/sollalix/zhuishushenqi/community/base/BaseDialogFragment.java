/*
 * Base for dialog fragments that set up their dialog window from subclass hooks while the view is
 * being created. The layout comes from getLayoutId, the size from getWindowSize and the placement
 * from getGravity. The animation style comes from getWindowAnimations when that value is
 * non-negative. Once the window is configured, initViews receives the inflated view and the
 * fragment registers with the event store, which onDestroy undoes. The remaining overrides call
 * super and then forward lifecycle and visibility changes to the analytics fragment tracker.
 */
package com.sollalix.zhuishushenqi.community.base;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.ixlefen.EventBus;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // The container is passed only for layout params and the view is not attached to it,
        // because the dialog adds the view itself.
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(1);
        Window window = getDialog().getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // getWindowSize is called twice, so it must return the same pair each time: index 0 is the
        // width and index 1 is the height.
        attributes.width = getWindowSize()[0];
        attributes.height = getWindowSize()[1];
        attributes.gravity = getGravity();
        if (getWindowAnimations() >= 0) {
            attributes.windowAnimations = getWindowAnimations();
        }
        window.setAttributes(attributes);
        // A no-argument ColorDrawable is transparent, so only the layout's own background shows
        // behind the content.
        window.setBackgroundDrawable(new ColorDrawable());
        initViews(inflate);
        // Registration comes after initViews, so the fragment is registered only once its views
        // are bound.
        EventBus.getStore().register(this);
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Unlike BaseActivity, super runs before unregistering here. Unregister errors are printed
        // and ignored.
        super.onDestroy();
        try {
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A negative value keeps the default window animation. */
    public int getWindowAnimations() {
        return -1;
    }

    public abstract int getLayoutId();

    public int getGravity() {
        return 80;
    }

    /** Width and height of the dialog window. */
    public abstract int[] getWindowSize();

    public abstract void initViews(View view);

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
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
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
