/*
 * Second image stage: after NotificationImageCallback has the main image, this receives the logo
 * and shows the notification with both.
 */
package com.sollalix.zhuishushenqi.push;

import android.graphics.Bitmap;
import android.view.View;

import com.ixlefen.ImageLoadingAdapter;
import com.zhuishushenqi.R;

public class LargeIconCallback extends ImageLoadingAdapter {
	public final NotificationImageCallback parent;
	public final Bitmap largeIcon;

	public LargeIconCallback(NotificationImageCallback parent, Bitmap largeIcon) {
		this.parent = parent;
		this.largeIcon = largeIcon;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The stored main image fills the image slot and the logo just loaded fills the last slot.
		// The shared id then advances.
		parent.builder.show(GeTuiIntentService.getNotificationId(), parent.title, parent.body, R.drawable.push_small, parent.pendingIntent, largeIcon, bitmap);
		GeTuiIntentService.nextNotificationId();
	}
}
