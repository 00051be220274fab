// Stand-in for the Alipay SDK protocol action kind: no protocol actions are known here, so every name reads as None.
package com.alipay.sdk.protocol;

public enum a_2 {
    None;

    public static a_2 a(String name) {
        return None;
    }
}
