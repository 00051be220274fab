package com.ixlefen;

/**
 * The pipeline settings a producer context carries along for its producers.
 */
public interface ProducerConfig {
}
