package com.ixlefen;

/**
 * Callbacks a producer registers on its request's context.
 */
public interface ProducerContextCallbacks {
}
