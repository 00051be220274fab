/*
 * Wraps a content view in a dialog behind the Popup interface and picks the host by activity type.
 * createPopup returns a DialogFragment-based popup for a FragmentActivity, which takes the content
 * view at creation. Any other activity gets a plain AlertDialog popup, which takes the view in
 * show, and null comes back if creation throws. Callers then use show, isShowing and dismissPopup.
 * After dismissPopup each implementation drops its activity, so a dismissed popup cannot be shown
 * again and a new one must be created.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class PopupDisplayer {

    public static Popup createPopup(Activity activity, View contentView) {
        try {
            // The fragment variant gets the content view now; the AlertDialog variant receives it
            // only when show is called.
            if (activity instanceof FragmentActivity) {
                return new FragmentPopupDialog((FragmentActivity) activity, contentView);
            } else {
                return new AlertDialogPopup(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    
    public static class FragmentPopupDialog extends DialogFragment implements Popup {

        public FragmentActivity activity;
        public String tag;
        /**
         * Set only after a transaction commits, and cleared by dismissPopup or a failed show;
         * isShowing reads it together with tag.
         */
        public boolean showing;
        public View contentView;

        /**
         * The framework needs this no-argument constructor to recreate the fragment. A recreated
         * instance has no activity or view, so show() returns false and onCreate removes it.
         */
        public FragmentPopupDialog() {}

        @SuppressLint("ValidFragment")
        public FragmentPopupDialog(FragmentActivity activity, View contentView) {
            setActivityAndView(activity, contentView);
        }

        public void setActivityAndView(FragmentActivity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without its content view (as after a restore) it would be an empty dialog that nothing
            // holds and that cannot be cancelled, so it removes itself without showing.
            if (contentView == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The title bar is turned off and the window made transparent before the content is
            // set, because a window feature must be requested before content is added; the content
            // view then draws its own background.
            Dialog dialog = super.onCreateDialog(savedInstanceState);

            if (contentView != null) {
                try {
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(contentView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return dialog;
        }

        @Override
        public void dismissPopup() {
            try {
                dismiss();

                showing = false;
                tag = "";
                activity = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isShowing(String tag) {
            // True only when showing under exactly this tag; a different tag gives false.
            return showing && TextUtils.equals(tag, this.tag);
        }

        @Override
        public boolean show(View contentView, String tag) {
            // The contentView parameter is not read in this method; onCreateDialog shows the view
            // given at construction.
            if (isShowing(tag)) {
                return false;
            }
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                showing = false;
                return false;
            }

            // An empty tag falls back to a fixed default, and that default is also what gets
            // stored in this.tag.
            if (TextUtils.isEmpty(tag)) {
                tag = "activity_popup_dialog";
            }

            FragmentManager fragmentManager = activity.getFragmentManager();
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Any fragment already under this tag is removed in the same transaction, so the
                // new one replaces it.
                Fragment prev = fragmentManager.findFragmentByTag(tag);
                if (prev != null) {
                    fragmentTransaction.remove(prev);
                }
                // Not cancelable, so back presses and outside touches do not close it; closing is
                // left to dismissPopup.
                setCancelable(false);

                fragmentTransaction.add(this, tag);
                // Commits even after the activity's state was saved, avoiding the exception a
                // plain commit throws then; the dialog is created and shown when the transaction
                // runs, not within this call.
                fragmentTransaction.commitAllowingStateLoss();
                this.tag = tag;
                showing = true;

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the state is reset, so a later show with the same tag is not refused
                // as already showing.
                this.tag = "";
                showing = false;
            }

            return false;
        }

        /**
         * These lifecycle overrides call super first and then forward the same event to the
         * analytics fragment tracker.
         */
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

    public static class AlertDialogPopup implements Popup {

        public Activity activity;
        public AlertDialog dialog;
        public View contentView;

        public AlertDialogPopup(Activity activity) {
            this.activity = activity;

            // The window feature is requested right after create, before anything is shown,
            // because it must come before content is added.
            dialog = new AlertDialog.Builder(activity).create();
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void dismissPopup() {
            // Dismisses only a showing dialog, but both references are cleared in every case, so
            // this popup cannot be shown again.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dialog = null;
            activity = null;
        }

        @Override
        public boolean isShowing(String tag) {
            // The tag is ignored; any showing dialog counts.
            return dialog != null && dialog.isShowing();
        }

        @Override
        public boolean show(View contentView, String tag) {
            this.contentView = contentView;

            if (dialog != null && contentView != null
                    && activity != null && !activity.isFinishing()) {
                try {
                    // The content is set after show(): the AlertDialog installs its own layout
                    // when first shown, and setting the window content afterwards replaces that
                    // layout with this view.
                    dialog.show();
                    dialog.getWindow().setContentView(this.contentView);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return false;
        }
    }

    public interface Popup {
        boolean isShowing(String tag);
        boolean show(View contentView, String tag);
        void dismissPopup();
    }
}
