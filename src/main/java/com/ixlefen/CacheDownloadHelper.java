/*
 * Queues a book for batch caching from an Activity. It first checks the id and external storage.
 * On network type 1 it queues the book at once; on any other type it queues only after the user
 * confirms in a dialog. Queuing posts a bus event carrying the book id, shows a toast and starts
 * the batch download service.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.bookcache.BookBatchDownloadService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class CacheDownloadHelper {

    /**
     * Context for the toasts, the confirmation dialog and the service start.
     */
    public Activity activity;

    public interface ConfirmCallback {
        public void ok();
    }

    public CacheDownloadHelper(Activity act) {
        activity = act;
    }

    public void cacheBook(final String bookId) {
        // A null or empty id shows only a retry toast and queues nothing.
        if (TextUtils.isEmpty(bookId)) {
            ToastUtil.showToast(activity, "请重试");
            return;
        }
        if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtil.showToast(this.activity, "无法缓存，请检查SD卡是否挂载");
            return;
        }

        int networkType = NetworkUtils4.getNetworkType(this.activity);
        if (1 == networkType) {
            enqueueBookCache(bookId);
        } else {
            // Any other network type asks the user before downloading
            showNetworkDialog(new ConfirmCallback() {

                @Override
                public void ok() {
                    enqueueBookCache(bookId);
                }
            });
        }
    }

    public final void showNetworkDialog(final ConfirmCallback callback) {
        // With a missing, finishing or destroyed activity, no dialog appears, so the callback
        // never runs and the book is not queued.
        if (activity == null || activity.isFinishing()
                || activity.isDestroyed()
        ) return;

        new AlertDialogBuilder(activity)
                .setTitle(R.string.zssq_tips)
                .setMessage(R.string.chapter_dl_net_type_msg)
                .setPositiveButton(R.string.chapter_dl, new DialogInterface.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.ok();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final void enqueueBookCache(String bookId) {
        // The bus event and the toast come before the service start. A failure to start the
        // service is only printed and does not undo them.
        BusProvider.getStore().post(new ErrorCodeException(bookId, 1));
        ToastUtil.showToast(this.activity, "已加入缓存队列");
        try {
            Intent serviceIntent = new Intent(activity, BookBatchDownloadService.class);
            activity.startService(serviceIntent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
