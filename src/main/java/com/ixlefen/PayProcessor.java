package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.UnitePayOrder;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;

/**
 * A payment through a pay app. Before the order is made it checks that the app is there (Alipay
 * or WeChat); the created order is then paid: by Alipay's pay, or by default through WeChat Pay.
 */
public abstract class PayProcessor extends BasePayController implements PayCallback {

    public PayProcessor(Context context, H5ChargeEntry entry) {
        super(context, entry);
    }

    public void setPayCallback(PayCallback callback) {
        this.checker = callback;
    }

    /** Whether Alipay is installed, for an Alipay payment; true for the others. */
    public boolean checkAlipayInstalled() {
        return true;
    }

    /** Whether WeChat is ready, for a WeChat payment; true for the others. */
    public boolean prepareWxApi() {
        return true;
    }

    @Override
    public boolean canPay() {
        return checkAlipayInstalled() && prepareWxApi();
    }

    @Override
    public void handleOrder(UnitePayOrder order) {
        pay(order);
    }

    public void pay(UnitePayOrder order) {
        launchWeChatPay(order);
    }

    public void launchWeChatPay(UnitePayOrder order) {
    }

    public String getPayingMessage() {
        return "";
    }
}
