/*
 * Pairs an int mode given at construction with a ReadListener that can be set later.
 */
package com.ixlefen;

public class ModeHolder {

    public int mode;
    public ReadListener callback;

    public ModeHolder(int mode) {
        this.mode = mode;
    }

    public void setCallback(ReadListener callback) {
        this.callback = callback;
    }
}
