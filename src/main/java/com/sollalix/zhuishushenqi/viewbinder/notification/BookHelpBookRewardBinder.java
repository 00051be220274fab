/*
 * Renders a book-help reward notification with the bundled official avatar rather than a user's
 * image. The item's title is the main text and the rewarded answer's content is the sub text,
 * while tapping opens ActiveUserActivity with no extras. The icon and the sub text use the same
 * null check, so an item without answer content shows a transparent icon and an empty sub text
 * together.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.ActiveUserActivity;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.ixlefen.BitmapTransformer;
import com.zhuishushenqi.R;

public class BookHelpBookRewardBinder extends NotifBinder {
    public static final String LABEL = "bookaid_reward";

    public BookHelpBookRewardBinder(NotificationItem notificationItem) {
        super(notificationItem);
    }

    /**
     * Decodes the avatar drawable from resources on every call and passes it through
     * BitmapTransformer before setting it on the view.
     */
    public void fillImageView(SmartImageView smartImageView) {
        smartImageView.setImageBitmap(BitmapTransformer.transform(BitmapFactory.decodeResource(smartImageView.getResources(), R.drawable.official_avatar)));
    }

    public int getIconRes() {
        if (getItem() == null || getItem().getBookAidAnswer() == null || getItem().getBookAidAnswer().getContent() == null) {
            return R.drawable.transparent;
        }
        return R.drawable.ic_notif_post;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, ActiveUserActivity.class);
    }

    public String getLabel() {
        return LABEL;
    }

    public String getMainText() {
        if (getItem() == null || getItem().getTitle() == null) {
            return "";
        }
        return getItem().getTitle();
    }

    public String getSubText() {
        if (getItem() == null || getItem().getBookAidAnswer() == null || getItem().getBookAidAnswer().getContent() == null) {
            return "";
        }
        return getItem().getBookAidAnswer().getContent();
    }
}
