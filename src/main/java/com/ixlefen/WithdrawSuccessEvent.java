package com.ixlefen;

/**
 * Posted when a withdrawal went through, with the message to show the user.
 */
public class WithdrawSuccessEvent {
    public final String message;

    public WithdrawSuccessEvent(String message) {
        this.message = message;
    }
}
