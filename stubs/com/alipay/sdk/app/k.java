// Stand-in for the Alipay SDK result status: code and memo.
package com.alipay.sdk.app;

public enum k {
    SUCCEEDED(9000, "succeeded"),
    CANCELED(6001, "cancelled");

    private final int code;
    private final String memo;

    k(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /** The status code. */
    public int a() {
        return code;
    }

    /** The memo text. */
    public String b() {
        return memo;
    }

    /** The status of a code; an unknown code reads as cancelled. */
    public static k b(int code) {
        for (k status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return CANCELED;
    }
}
