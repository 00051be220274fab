/*
 * Abstract NotifBinder subtype that adds nothing beyond passing the item up.
 */
package com.sollalix.zhuishushenqi.viewbinder.notification;

import com.sollalix.zhuishushenqi.model.NotificationItem;

public abstract class UnimportatntNotifBinder extends NotifBinder {
    public UnimportatntNotifBinder(NotificationItem item) {
        super(item);
    }
}
