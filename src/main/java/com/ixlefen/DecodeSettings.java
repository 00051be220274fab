package com.ixlefen;

/**
 * When a progressively loading image is decoded; handed to the producers as a whole.
 */
public interface DecodeSettings {}
