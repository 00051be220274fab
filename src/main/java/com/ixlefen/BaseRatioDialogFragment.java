/*
 * An abstract dialog fragment whose subclasses supply a layout id, a width and height ratio pair
 * and a hook that binds the inflated views. showDialog2 stores a callback on this instance, passes
 * this instance's args bundle to the target fragment and adds that fragment through a transaction
 * under a random tag. onCreateView inflates only for a positive layout id, and onResume sizes the
 * window from the ratios before the superclass resumes. The lifecycle overrides also forward each
 * event to the analytics tracking helper.
 */
package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.zhuishushenqi.R;

import java.util.UUID;

public abstract class BaseRatioDialogFragment extends DialogFragment {

    /**
     * Values put through the put*Arg methods live here and reach the shown fragment only when
     * showDialog2 passes this bundle as its arguments, so they must be set before that call.
     */
    public Bundle args = new Bundle();

    public Runnable callback;


    public void showDialog2(FragmentActivity activity, BaseRatioDialogFragment fragment, boolean canceled, Runnable run) {
        // An invalid activity returns before the callback is stored, so the callback field keeps
        // its previous value.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        callback = run;
        try {
            // The tag carries a random UUID, so each call adds the fragment under its own tag.
            String findTag = "dialog_tag_found_" + UUID.randomUUID();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment oldFragment = fragmentManager.findFragmentByTag(findTag);
            if(oldFragment != null) {
                transaction.remove(oldFragment);
            }
            fragment.setCancelable(canceled);
            // The arguments come from the instance running this method, not from the fragment
            // being shown.
            fragment.setArguments(args);
            transaction.add(fragment,findTag);
            // Unlike commit(), this does not throw IllegalStateException when the activity has
            // already saved its state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Failures while showing the dialog are ignored.
        }
    }

    /**
     * Read values from the arguments bundle
     */
    public long getLongArg(String key) {
        // A null bundle yields 0, the same default Bundle.getLong gives for a missing key.
        if (args == null) {
            return 0;
        }
        return args.getLong(key);
    }

    public String getStringArg(String key) {
        if (args == null) {
            return null;
        }
        return args.getString(key);
    }

    public int getIntArg(String key) {
        if (args == null) {
            return 0;
        }
        return args.getInt(key);
    }

    public void putIntArg(String key, int data) {
        if (args == null) {
            return;
        }
        args.putInt(key, data);
    }

    public void putLongArg(String key, long data) {
        if (args == null) {
            return;
        }
        args.putLong(key, data);
    }

    public void putStringArg(String key, String data) {
        if (args == null) {
            return;
        }
        args.putString(key, data);
    }

    public abstract int getLayoutId();

    public abstract float[] getWindowRatio();

    public abstract void bindViews(View rootView);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        try {
            // A layout id of zero or below skips inflation and bindViews, so the method returns a
            // null view.
            if (getLayoutId() > 0) {
                rootView = inflater.inflate(getLayoutId(), container, false);
                bindViews(rootView);
            }
        } catch (Exception e) {
            // A failed inflation leaves the dialog without a view.
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.dialogNoBg);
    }

    /**
     * Set the size of the dialog
     */
    public final void applyWindowSize() {
        try {
            if (getDialog().getWindow() == null) {
                return;
            }
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // A null array, or one with fewer than two entries, makes both sides wrap content.
            if (getWindowRatio() != null && getWindowRatio().length >= 2) {
                // Each side is the screen size times its ratio, truncated by the int cast, and a
                // ratio of exactly 0 means wrap content; for example, a size of 1080 with ratio
                // 0.8 gives 864.
                layoutParams.width = getWindowRatio()[0] == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (DensityUtil2.getScreenSize(getContext()) * getWindowRatio()[0]);
                layoutParams.height = getWindowRatio()[1] == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (DensityUtil2.getScreenSize(getContext()) * getWindowRatio()[1]);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            getDialog().getWindow().setAttributes(layoutParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // Sizing runs on every resume, so a subclass whose ratios change is resized when the
        // dialog next resumes.
        applyWindowSize();
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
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
