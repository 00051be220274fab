/*
 * Callback for the main notification image. It carries the text, intent and logo choice captured
 * by loadImageNotification, so the notification can be shown once the image arrives. With a logo,
 * it chains a second load through LargeIconCallback, which reads this object's fields; without
 * one, it shows the notification itself.
 */
package com.sollalix.zhuishushenqi.push;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.view.View;

import com.ixlefen.DensityUtil2;
import com.ixlefen.ImageLoader;
import com.ixlefen.ImageLoadingAdapter;
import com.ixlefen.NotificationBuilder;
import com.zhuishushenqi.R;

public class NotificationImageCallback extends ImageLoadingAdapter {
	public final GeTuiIntentService service;
	public final boolean hasLogo;
	public final String logoUrl;
	public final NotificationBuilder builder;
	public final String title;
	public final String body;
	public final PendingIntent pendingIntent;

	public NotificationImageCallback(GeTuiIntentService service, boolean hasLogo, String logoUrl, NotificationBuilder builder,
									 String title, String body,
									 PendingIntent pendingIntent) {
		this.service = service;
		this.hasLogo = hasLogo;
		this.logoUrl = logoUrl;
		this.builder = builder;
		this.title = title;
		this.body = body;
		this.pendingIntent = pendingIntent;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		if (hasLogo) {
			// Trimmed and loaded with a 2dp radius, the same as in loadLogoNotification.
			String url = logoUrl.trim();
			int round = DensityUtil2.dpToPx(2.0F);
			ImageLoader.getInstance().loadImage(url, round, new LargeIconCallback(this, bitmap));
		} else {
			// Image in the image slot, no logo; the shared id then advances.
			builder.show(GeTuiIntentService.getNotificationId(), title, body, R.drawable.push_small, pendingIntent, bitmap, null);
			GeTuiIntentService.nextNotificationId();
		}
	}
}
