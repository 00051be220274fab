/*
 * A dialog fragment that shows its content either as itself or through a plain AlertDialog,
 * depending on whether the activity currently reported by AdActivityTracker is a FragmentActivity.
 * In the plain case an anonymous AbstractDialogV2 forwards layout, binding and size ratio to this
 * fragment's getLayoutId, bindViews and getWindowRatio. Presenting and dismissing each re-read the
 * current activity, so both must see the same kind of activity for dismissal to reach the dialog
 * that was shown.
 */
package com.android.zhuishushenqi.module.active;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixlefen.ActivityUtils;
import com.ixlefen.AdActivityTracker;
import com.ixlefen.BaseRatioDialogFragment;

/**
 * Description : 有可能是activity也有可能是fragmentactivity
 */
abstract public class DialogProxy extends BaseRatioDialogFragment {

    /**
     * Only set on the plain-dialog path; stays null when the fragment shows itself.
     */
    public AbstractDialogV2 dialog;

    public AbstractDialogV2 createDialog(Activity activity) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return null;
        }
        try {
            return new AbstractDialogV2(activity) {

                @Override
                public void showDialog(Activity activity, Runnable mCallback) {
                    // The callback argument is ignored; the dialog shows itself as cancelable.
                    super.showDialog(activity, this, true);
                }

                @Override
                public int getLayout() {
                    return getLayoutId();
                }

                @Override
                public void bindViewData(View view) {
                    bindViews(view);
                }

                @Override
                public float[] getSizeRate() {
                    return getWindowRatio();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void presentDialog(final Runnable callback) {
        // A null activity fails the instanceof check and takes the plain-dialog path, where
        // createDialog decides what happens.
        Activity activity = AdActivityTracker.getInstance().activity;
        if (activity instanceof FragmentActivity) {
            showDialog2((FragmentActivity) activity, this, true, callback);
        } else {
            dialog = createDialog(activity);
            if (dialog != null) {
                dialog.mBundle = args;
                this.callback = callback;
                dialog.mRunnable = callback;
                dialog.mActivity = activity;
                // Routing the plain dialog's dismissal to this fragment lets onDismiss run the
                // onDialogDismissed hook on both paths.
                dialog.setOnDismissListener(this);
                dialog.showDialog(activity, dialog, true);

            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            Activity activity = AdActivityTracker.getInstance().activity;
            if (activity instanceof FragmentActivity) {
                super.dismissAllowingStateLoss();
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            Activity activity = AdActivityTracker.getInstance().activity;
            if (activity instanceof FragmentActivity) {
                super.onDismiss(dialogInterface);
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            // Runs after either branch, unless an earlier step threw.
            onDialogDismissed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDialogDismissed() {

    }
}
