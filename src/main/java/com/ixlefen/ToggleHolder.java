/*
 * Holds one public mutable boolean set at construction, with no accessors.
 */
package com.ixlefen;

public class ToggleHolder {
    public boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
