package com.ixlefen;

/** A payment's result code (1 failed, 2 cancelled), sent instead of a toast. */
public class PayResultEvent {
    public final int payCode;

    public PayResultEvent(int payCode) {
        this.payCode = payCode;
    }
}
