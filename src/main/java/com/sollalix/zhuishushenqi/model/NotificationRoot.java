package com.sollalix.zhuishushenqi.model;

import java.util.List;

/**
 * One page of the user's notifications.
 */
public class NotificationRoot extends Root
{
  private List<NotificationItem> notifications;

  public List<NotificationItem> getNotifications()
  {
    return this.notifications;
  }
}
