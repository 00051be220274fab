package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.SignPayPlan;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;

/**
 * Pays for a make-up sign-in through the app's own pay chain (PayRouter): the plan's activity is
 * the product and its day goes along as the scene.
 */
public class SignPayHelper {
    private final Activity activity;

    public SignPayHelper(Activity activity) {
        this.activity = activity;
    }

    /** payType is "weixinpay" or "alipay"; PayRouter names WeChat Pay "wechat". */
    public void pay(String payType, SignPayPlan plan) {
        H5ChargeEntry entry = new H5ChargeEntry();
        entry.setPayType("weixinpay".equals(payType) ? "wechat" : payType);
        entry.setProductId(plan.getActivityId());
        entry.setScene(plan.getDay());
        try {
            BasePayController payment = PayRouter.create(activity).getPayment(entry);
            if (payment != null) {
                payment.pay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
