package com.ixlefen;

/** Posted when a payment ends: whether it went through or the user cancelled it, and how it was paid. */
public class PayEvent {
    private final boolean success;
    private boolean cancelled;
    private String payType;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCanceled(boolean cancelled) {
        setCancelled(cancelled);
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayChannel(String payType) {
        setPayType(payType);
    }

    public void setChannel(String payType) {
        setPayType(payType);
    }
}
