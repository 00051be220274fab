/*
 * Decides whether this payment client may be used by requiring every ConditionItem to pass: a
 * device-brand check and a channel check.
 */
package com.sollalix.zhuishushenqi.pay.huaweipay;

import android.content.Context;
import android.text.TextUtils;

import com.ixlefen.AccountManager;
import com.ixlefen.AppChannelManager;

public final class ZSHuaweiClient {
    public static boolean matchAllConditions(Context context) {
        // Loops over all enum constants, so any constant added later is required too; it stops at
        // the first failure.
        for (ConditionItem item : ConditionItem.values()) {
            if (!item.matchCondition(context)) {
                return false;
            }
        }
        return true;
    }

    public enum ConditionItem {
        ITEM_BRAND {
            @Override
            public boolean matchCondition(Context context) {
                return AccountManager.isHuaweiBrand();
            }
        },
        ITEM_CHANNEL {
            @Override
            public boolean matchCondition(Context context) {
                String channel = AppChannelManager.getChannel();
                // A null or empty channel fails. Otherwise the channel is lower-cased before the
                // substring test, so the token also matches in upper case.
                return !TextUtils.isEmpty(channel) && channel.toLowerCase().contains("zhihuiyun");
            }
        };

        public abstract boolean matchCondition(Context context);
    }

}
