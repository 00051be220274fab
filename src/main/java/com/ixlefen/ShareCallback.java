/*
 * Single-method callback that receives one integer result code.
 */
package com.ixlefen;

public interface ShareCallback {
    void onResult(int i);
}
