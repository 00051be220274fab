package com.ixlefen;

/**
 * A source of pooled buffers for the producers; handed through as a whole.
 */
public interface n71 {}
