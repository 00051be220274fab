/*
 * Single-method callback interface whose onStart takes no arguments and returns nothing.
 */
package com.ixlefen;

public interface StartListener {
    void onStart();
}
