/*
 * A base AlertDialog whose subclasses supply a layout id, a binding step and optional size ratios.
 * showDialog checks the activity, stores it in mActivity, sets cancelability and posts show() to
 * the main looper. show() then runs the platform show first, inflates and binds the layout, and
 * finally resizes the window. mActivity must be set before show() because the layout is inflated
 * from it.
 */
package com.android.zhuishushenqi.module.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixlefen.ActivityUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;

public abstract class AbstractDialogV2 extends android.app.AlertDialog {

    /**
     * show the dialog.
     *
     * @param mActivity calling activity
     * @param mCallback callback
     */
    public abstract void showDialog(Activity mActivity, final Runnable mCallback);

    /**
     * Context for inflating the layout in initViews; showDialog sets it before show() is posted.
     */
    public Activity mActivity;

    public Runnable mRunnable;

    public Bundle mBundle = new Bundle();

    private View mContentView;

    public AbstractDialogV2(Activity activity) {
        super(activity);
    }

    private void initViews() {
        try {
            // A layout id of zero or below skips inflation and binding, leaving the dialog's own
            // content in place.
            if (getLayout() > 0) {
                final View contentView = LayoutInflater.from(mActivity).inflate(getLayout(), null);
                mContentView = contentView;
                setContentView(contentView);
                bindViewData(contentView);
            }
        } catch (Exception e) {
        }
    }

    private void setLayoutParams() {

        if (getWindow() == null) {
            return;
        }

        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // A null array or one with fewer than two ratios makes both sides wrap content.
            if (getSizeRate() == null || getSizeRate().length < 2) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Each ratio scales the screen width, the height included, and a ratio of 0 means
                // wrap content; for example {0.8, 0.5} on a 1080-pixel-wide screen gives 864 by
                // 540.
                params.width = getSizeRate()[0] == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (DensityUtil2.getScreenWidth(GlobalConfig.getInstance().getContext()) * getSizeRate()[0]);
                params.height = getSizeRate()[1] == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (DensityUtil2.getScreenWidth(GlobalConfig.getInstance().getContext()) * getSizeRate()[1]);
            }
            getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        //show 后必须 setContentView
        initViews();
        // Sizing runs after the content is set, on the window that the platform show created.
        setLayoutParams();
    }

    public abstract float[] getSizeRate();

    /**
     * get layout
     *  @return layout
     */
    public abstract int getLayout();

    /**
     * bind view data.
     *  @param contentView content view.
     */
    public abstract void bindViewData(final View contentView);

    public void showDialog(Activity mActivity, AbstractDialogV2 dialog, boolean isShowGravity) {
        if (ActivityUtils.isActivityInvalid(mActivity)) {//避免在activity生命周期之外显示dialog统一处理
            return;
        }
        this.mActivity = mActivity;
        try {
            dialog.setCancelable(isShowGravity); //点击屏幕外,能否关闭弹窗
            // Posting defers show() to the main thread's queue, so this can be called from any
            // thread and returns before the dialog is visible; this instance records the activity,
            // while the dialog argument is the one shown, and DialogProxy passes the same object
            // for both.
            new Handler(Looper.getMainLooper()).post(() -> dialog.show());
        } catch (Exception e) {
        }
    }

}
