package com.ixlefen;

/** Posted when a payment ends: whether it went through. */
public class PayEvent {
    private final boolean success;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
