/*
 * Mutable boolean holder; the public field and getEnabled read the same value.
 */
package com.ixlefen;

public class ToggleFlag {
    public boolean enabled;

    public ToggleFlag(boolean z) {
        this.enabled = z;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
