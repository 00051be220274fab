package com.ixlefen;

/**
 * Base for holders that keep a preallocated int array in {@link #buffer}.
 */
public abstract class BaseBuffer {
    protected int[] buffer;
}
