/*
 * Handles the channel picked in the share dialog that ShareWithImageTask opens. Channels 6 and 7
 * open a web page built from the entity's invite code or face code link. Every other channel
 * shares the task's image file and URL through ShareHelper, and ShareResultCallback passes the
 * outcome to the manager's PointCallback, keyed by the entity group.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.baseweb.CoinTaskShareEntity;

public class ShareDialogCallback implements ShareChannelDialog.ShareCallback {
    public final ShareWithImageTask task;

    public ShareDialogCallback(ShareWithImageTask task) {
        this.task = task;
    }

    @Override
    public void onShareChannel(int channel) {
        // When the task has an entity, the choice is tracked before dispatch, with the tips passed in the title position.
        if (this.task.entity != null) {
            ShareTracker.trackShareChoose(channel, this.task.entity.getGroup(), "", this.task.content.getTips(), this.task.shareFileUri);
        }
        // For channels 6 and 7, nothing happens when the entity or its code object is null, and no
        // share result is reported for either channel.
        if (channel == 6) {
            if (this.task.entity != null) {
                CoinTaskShareEntity.InviteCode invitecode = this.task.entity.getInvitecode();
                if (invitecode != null) {
                    String link = invitecode.getLink();
                    String title = invitecode.getTitle();
                    // The fixed query is joined with "&" when the link already has a query and
                    // with "?" otherwise. For example, "/invite" becomes
                    // "/invite?t=%s&platform=android" and "/invite?a=1" becomes
                    // "/invite?a=1&t=%s&platform=android".
                    if (link.contains("?")) {
                        link = link + "&t=%s&platform=android";
                    } else {
                        link = link + "?t=%s&platform=android";
                    }
                    task.activity.startActivity(IntentFactory.createHeartModeWebIntent(task.activity, title, link));
                }
            }
        } else if (channel == 7) {
            if (task.entity != null) {
                CoinTaskShareEntity.FaceCode faceCode = task.entity.getFacecode();
                if (faceCode != null) {
                    String link = faceCode.getLink();
                    String title = faceCode.getTitle();
                    if (link.contains("?")) {
                        link = link + "&t=%s&platform=android";
                    } else {
                        link = link + "?t=%s&platform=android";
                    }
                    task.activity.startActivity(IntentFactory.createHeartModeWebIntent(task.activity, title, link));
                }
            }
        } else {
            // Any channel other than 6 or 7, including unknown values, goes to ShareHelper with
            // the prepared file URI and image URL.
            ShareHelper.shareByType(task.activity, task.shareFileUri, task.imageUrl, channel, new ShareResultCallback(this));
        }
    }
}
