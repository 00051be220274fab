package com.ixlefen;

import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;

/**
 * Pay-path events: the reader buy entry, the VIP center entry and created orders.
 */
public class PayEventTracker {

    public static void track(String eventName) {
        SensorsEventTracker.trackEvent(eventName);
    }

    public static void trackVipEntryClick(String action) {
        SensorsEventTracker.track("VipEntryClick", EventParams.create().putString("entry_action", action));
    }

    public static void reportOrderCreated(H5ChargeEntry entry, String channel, String orderId) {
        EventParams params = EventParams.create().putString("pay_channel", channel).putString("order_id", orderId);
        if (entry != null) {
            params.putString("product_id", entry.getProductId()).putString("product_name", entry.getProductName())
                    .putString("charge_category1", entry.getChargeCategory1());
        }
        SensorsEventTracker.track("OrderCreated", params);
    }
}
