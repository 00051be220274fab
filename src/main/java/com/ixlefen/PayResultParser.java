package com.ixlefen;

import com.arcsoft.hpay100.HPaySdkActivity;

/** The result of an HPay SMS order: status 1 (sent) with the order's fields. */
public class PayResultParser {
    public static ActivityResult parse(HPaySdkActivity.PayOrder order) {
        ActivityResult result = new ActivityResult();
        result.setPayStatus(1);
        result.setOrderIdApp(order.mOrderidAPP);
        result.setOrderIdHr(order.mOrderidHR);
        result.setChType(order.mChType);
        result.setChId(order.mChID);
        result.setPayId(order.mPayId);
        result.setPayName(order.mPayName);
        result.setOrderAmount(order.mAmount);
        result.setRealAmount(order.mRealAmount);
        result.setScheme(order.mScheme);
        result.setCodeType(order.mCodeType);
        return result;
    }
}
