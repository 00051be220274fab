package com.ixlefen;

/**
 * The executors the image pipeline runs its stages on; handed through as a whole.
 */
public interface ExecutorProvider {}
