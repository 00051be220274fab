package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;

/**
 * Picks the payment of a charge by its pay type: Alipay (also for "huabei" instalments) or WeChat
 * Pay; any other type has no payment here and gets null.
 */
public final class PayRouter {
    public final Context context;

    public PayRouter(Context context) {
        this.context = context;
    }

    public static PayRouter create(Context context) {
        return new PayRouter(context);
    }

    public static PayRouter from(Context context) {
        return new PayRouter(context);
    }

    public BasePayController getPayment(H5ChargeEntry entry) {
        String payType = entry.getPayType();
        if ("alipay".equals(payType) || "huabei".equals(payType)) {
            return new AlipayPayment(context, entry);
        }
        if ("wechat".equals(payType)) {
            return new WeChatPayHandler(context, entry);
        }
        return null;
    }

    public BasePayController createController(H5ChargeEntry entry) {
        return getPayment(entry);
    }
}
