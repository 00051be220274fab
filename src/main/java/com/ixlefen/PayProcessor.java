package com.ixlefen;

import com.sollalix.zhuishushenqi.model.UnitePayOrder;

public abstract class PayProcessor {

    public abstract boolean checkAlipayInstalled();

    public abstract void pay(UnitePayOrder order);

    public abstract boolean prepareWxApi();

    public abstract void launchWeChatPay(UnitePayOrder orderResult);

    public abstract String getPayingMessage();
}
