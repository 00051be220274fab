/*
 * Runs work for an Activity in the background behind an optional progress dialog. onPreExecute
 * shows the dialog unless the activity is finishing or mEnableDialog is false, and backing out of
 * it calls cancel(true), after which onCancelled shows a short cancel toast. doInBackground
 * delegates to doTaskInBackground and hands any exception to handException, leaving the result
 * null. onPostExecute runs doStuffWithResultBeforeDismissDialog, dismisses and forgets the dialog,
 * then runs doStuffWithResult.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.zhuishushenqi.R;

/**
 * 描述 异步任务的基类
 */
public abstract class AsyncTaskBase<Input, E> extends BaseAsyncTask<Input, Void, E> {

    /**
     * Read only in onPreExecute, so setCancelable must be called before the task starts to affect
     * the dialog.
     */
    private boolean cancelable = true;
    public boolean mEnableDialog = true;
    private ProgressDialog mProDialog;
    private String mLoadingMsg;
    private Activity mActivity;

    public AsyncTaskBase(Activity activity) {
        this.mActivity = activity;
        this.mLoadingMsg = activity.getString(R.string.loading);
        this.context= activity;
    }

    public void cancelMsg() {
        ToastUtil.showToast(mActivity, "已取消", Toast.LENGTH_SHORT);
    }

    @Override
    public E doInBackground(Input... params) {
        // Stays null when doTaskInBackground throws, so both result hooks must accept null.
        E result = null;
        try {
            result = doTaskInBackground(params);
        } catch (Exception ex) {
            this.handException(ex);
        }
        return result;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void handException(Exception e) {
        e.printStackTrace();
    }

    public abstract void doStuffWithResult(E result);

    public void doStuffWithResultBeforeDismissDialog(E result) {

    }

    public abstract E doTaskInBackground(Input... params);

    @Override
    public void onCancelled() {
        super.onCancelled();
        cancelMsg();
    }

    @Override
    public void onPostExecute(E result) {
        super.onPostExecute(result);

        doStuffWithResultBeforeDismissDialog(result);

        // Any exception from dismiss is ignored, and finally still clears the field so nothing
        // later touches the old dialog.
        try {
            if (mProDialog != null) {
                mProDialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            mProDialog = null;
        }
        this.doStuffWithResult(result);
    }

    @Override
    public void onPreExecute() {
        String loadMessage = mLoadingMsg;
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel(true);
            }
        };

        // When no dialog is shown mProDialog stays null, which the null check in onPostExecute
        // relies on.
        if (!mActivity.isFinishing() && mEnableDialog) {
            mProDialog = ProgressDialog.show(mActivity, null, loadMessage, true, cancelable,
                    cancelListener);
            mProDialog.setCanceledOnTouchOutside(false);
        }
        super.onPreExecute();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public AsyncTaskBase(Activity activity, int loadingMsg) {
        this.mActivity = activity;
        this.mLoadingMsg = activity.getString(loadingMsg);
        this.context= activity;
    }

    public AsyncTaskBase(Activity activity, String loadingMsg) {
        this.mActivity = activity;
        this.mLoadingMsg = loadingMsg;
        this.context= activity;
    }

    public AsyncTaskBase(Activity activity, int loadingMsg, boolean enable) {
        this(activity, loadingMsg);
        // Set after delegating for the message, overriding the default of true.
        this.mEnableDialog = enable;
    }
}
