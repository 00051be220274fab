/*
 * Gives BaseBuffer a new 60-element int array at construction.
 */
package com.ixlefen;

public class IntBufferHolder extends BaseBuffer {
    public IntBufferHolder() {
        this.buffer = new int[60];
    }
}
