/*
 * Callback that receives a single integer code on change.
 */
package com.ixlefen;

public interface IntCallback {
    public void onChanged(int code);
}
