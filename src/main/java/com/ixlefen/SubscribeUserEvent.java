/*
 * Event object carrying one string value set at construction.
 */
package com.ixlefen;

public class SubscribeUserEvent {
    public String value;

    public SubscribeUserEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
