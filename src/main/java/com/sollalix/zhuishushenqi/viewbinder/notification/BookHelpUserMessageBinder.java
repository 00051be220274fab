/*
 * Binds a system user message that has no target screen. It shows the official avatar, a
 * transparent icon, the item's title as the main text and an empty sub text, and getIntent returns
 * null.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.ixlefen.BitmapTransformer;
import com.zhuishushenqi.R;

public class BookHelpUserMessageBinder extends NotifBinder {
    public static final String LABEL = "user_message";

    public BookHelpUserMessageBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    public void fillImageView(SmartImageView smartImageView) {
        smartImageView.setImageBitmap(BitmapTransformer.transform(BitmapFactory.decodeResource(smartImageView.getResources(), R.drawable.official_avatar)));
    }

    public int getIconRes() {
        return R.drawable.transparent;
    }

    public Intent getIntent(Context context) {
        return null;
    }

    public String getLabel() {
        return LABEL;
    }

    /**
     * Falls back to an empty string when the item or its title is null, so this method never
     * returns null.
     */
    public String getMainText() {
        if (getItem() == null || getItem().getTitle() == null) {
            return "";
        }
        return getItem().getTitle();
    }

    public String getSubText() {
        return "";
    }
}
