package com.sollalix.zhuishushenqi.viewbinder.notification;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.zhuishushenqi.R;

/**
 * How one notification is shown: its icon, texts and label, the screen a tap opens, and the
 * picture (the avatar of whoever triggered it). One subclass per kind of notification.
 */
public abstract class NotifBinder
{
  private final NotificationItem item;

  public NotifBinder(NotificationItem item)
  {
    this.item = item;
  }

  public NotificationItem getItem()
  {
    return this.item;
  }

  public abstract int getIconRes();

  /** The screen a tap opens, or null for none. */
  public abstract Intent getIntent(Context context);

  public abstract String getLabel();

  public abstract String getMainText();

  public abstract String getSubText();

  public void fillImageView(SmartImageView imageView)
  {
    Author trigger = this.item != null ? this.item.getTrigger() : null;
    imageView.setImageUrl(trigger != null ? trigger.getScaleAvatar() : null, R.drawable.avatar_default);
  }
}
