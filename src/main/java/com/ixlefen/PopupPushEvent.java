/*
 * Event object carrying one string value set at construction.
 */
package com.ixlefen;

public class PopupPushEvent {
    public String value;

    public PopupPushEvent(String value) {
        this.value = value;
    }
}
