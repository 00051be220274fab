/*
 * Shared base for tweet notification binders: it builds the main and sub lines from the item and
 * opens the tweet detail screen from the item's jump target and user. Subclasses add only an icon
 * and a label.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.post.TweetDetailActivity;

public abstract class TweetBinder extends NotifBinder {
    public TweetBinder(NotificationItem item) {
        super(item);
    }

    @Override
    public Intent getIntent(Context context) {
        return TweetDetailActivity.createIntent(context, getItem().getJumpTo(), getItem().getUser());
    }

    @Override
    public String getMainText() {
        // Uses an ASCII colon plus a space, e.g. nickname "A" and header "hi" give "A: hi".
        return getItem().getTrigger().getNickname() + ": " + getItem().getHeader();
    }

    @Override
    public String getSubText() {
        return getItem().getSubTitle();
    }
}
