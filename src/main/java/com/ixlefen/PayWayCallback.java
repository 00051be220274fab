package com.ixlefen;

/** Told which pay way the pay-ways dialog ended on: 0 WeChat, 1 the other. */
public interface PayWayCallback {
    void onPayWaySelected(int way);
}
