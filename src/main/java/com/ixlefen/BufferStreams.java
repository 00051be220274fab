package com.ixlefen;

/**
 * Copies streams through pooled buffers; handed to the decoder factory as a whole.
 */
public interface BufferStreams {}
