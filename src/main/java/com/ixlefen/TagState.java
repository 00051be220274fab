/*
 * Mutable pair of a string key and an enabled flag, both public fields.
 */
package com.ixlefen;

public class TagState {

    public String key;
    public boolean enabled;

    public TagState(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
