/*
 * Carries everything one image share needs onto the UI thread. shareByDefault posts it with
 * runOnUiThread, and run shows a ShareChannelDialog whose ShareDialogCallback later reads these
 * final fields. Any exception while building or showing the dialog is printed, and no dialog
 * appears.
 */
package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.ShareContent;
import com.sollalix.zhuishushenqi.model.baseweb.CoinTaskShareEntity;

public class ShareWithImageTask implements java.lang.Runnable {
    /**
     * Read by ShareResultCallback to reach the manager's PointCallback.
     */
    public final ShareManager manager;
    public final ShareContent content;
    public final CoinTaskShareEntity entity;
    public final Activity activity;
    public final String shareFileUri;
    public final String imageUrl;


    public ShareWithImageTask(ShareManager manager, Activity activity, ShareContent content, CoinTaskShareEntity entity, String shareFileUri, String imageUrl) {
        this.manager = manager;
        this.activity = activity;
        this.content = content;
        this.entity = entity;
        this.shareFileUri = shareFileUri;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            ShareChannelDialog shareDialog = new ShareChannelDialog(activity, content.getTips(), entity.getGroup(), entity.getItems(), new ShareDialogCallback(this));
            shareDialog.createDialog().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
