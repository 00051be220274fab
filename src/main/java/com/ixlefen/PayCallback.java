package com.ixlefen;

/** The check a payment must pass before its order is created. */
public interface PayCallback {
    boolean canPay();
}
