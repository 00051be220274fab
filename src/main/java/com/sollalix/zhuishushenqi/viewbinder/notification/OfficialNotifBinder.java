/*
 * Abstract base for official notifications. Subclasses inherit the bundled official avatar, put
 * through BitmapTransformer, as their image and a null Intent, and each subclass supplies its own
 * label, icon and texts.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.ixlefen.BitmapTransformer;
import com.zhuishushenqi.R;

public abstract class OfficialNotifBinder extends NotifBinder {
    public OfficialNotifBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public void fillImageView(SmartImageView smartImageView) {
        smartImageView.setImageBitmap(BitmapTransformer.transform(BitmapFactory.decodeResource(smartImageView.getResources(), R.drawable.official_avatar)));
    }

    public Intent getIntent(Context context) {
        return null;
    }
}
