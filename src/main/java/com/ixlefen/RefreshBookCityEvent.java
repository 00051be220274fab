/*
 * An event that carries one flag, set at construction and read through getEnabled.
 */
package com.ixlefen;

public class RefreshBookCityEvent {
    public boolean enabled;

    public RefreshBookCityEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
