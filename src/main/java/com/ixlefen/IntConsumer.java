/*
 * Callback contract taking one primitive int, so callers avoid boxing.
 */
package com.ixlefen;

public interface IntConsumer {
    void accept(int i);
}
