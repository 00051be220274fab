/*
 * Keeps one static boolean, so every instance's setter and getter share one flag.
 */
package com.ixlefen;

public class FlagState {
    public static boolean enabled;

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
