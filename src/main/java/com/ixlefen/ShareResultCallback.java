/*
 * Reports the outcome of a share started from ShareDialogCallback to the PointCallback of the
 * task's manager, passing the entity group. A progress event counts as success, an error counts as
 * failure, and onSuccess2 does nothing.
 */
package com.ixlefen;

import java.util.HashMap;

public class ShareResultCallback implements PlatformActionListener {
    public final ShareDialogCallback dialogCallback;

    public ShareResultCallback(ShareDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onError(BasePayPlugin platform, int errorCode, Throwable t) {
        // The callback is looked up on each event, so one set after the dialog opened is used;
        // with none set, the event is dropped.
        if (ShareManager.getPointCallback(dialogCallback.task.manager) != null) {
            ShareManager.getPointCallback(this.dialogCallback.task.manager).onFailed(this.dialogCallback.task.entity.getGroup());
        }

    }

    @Override
    public void onProgress(BasePayPlugin platform, int status, HashMap<String, Object> hashMap) {
        if (ShareManager.getPointCallback(this.dialogCallback.task.manager) != null) {
            ShareManager.getPointCallback(this.dialogCallback.task.manager).onSuccess(dialogCallback.task.entity.getGroup());
        }

    }

    @Override
    public void onSuccess2(BasePayPlugin platform, int errorCode) {
    }
}
