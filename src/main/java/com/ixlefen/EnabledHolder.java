/*
 * Wraps one mutable public boolean that the constructor sets and getEnabled reads.
 */
package com.ixlefen;

public class EnabledHolder {
    public boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
