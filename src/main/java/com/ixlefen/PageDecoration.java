/*
 * Single-method callback that delivers a string result to its listener.
 */
package com.ixlefen;

public interface PageDecoration {
    void onResult(String result);

}
