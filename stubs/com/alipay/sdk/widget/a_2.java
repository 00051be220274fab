// Stand-in for the Alipay SDK loading helper driven by the app's dispatch handler.
package com.alipay.sdk.widget;

public interface a_2 {

    /** Handles the dispatched message. */
    void g();
}
