/*
 * Single-method listener that receives a DrawListener as its result.
 */
package com.ixlefen;

public interface ResultListener2 {
    void onResult(DrawListener drawListener);
}
