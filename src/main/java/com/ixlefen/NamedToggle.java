/*
 * Pairs a name with an on/off flag; both fields are public and set in the constructor.
 */
package com.ixlefen;

public class NamedToggle {
    public boolean enabled;
    public String name;

    public NamedToggle(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
