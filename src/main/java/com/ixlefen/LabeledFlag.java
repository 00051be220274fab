/*
 * Pairs a name with an enabled flag; both fields are public and mutable.
 */
package com.ixlefen;

public class LabeledFlag {
    public boolean enabled;
    public String name;

    public LabeledFlag(String name2, boolean enabled2) {
        this.name = name2;
        this.enabled = enabled2;
    }
}
