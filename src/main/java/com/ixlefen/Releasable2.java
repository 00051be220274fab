/*
 * Declares one no-argument release method for implementers to define.
 */
package com.ixlefen;

public interface Releasable2 {
    void release();
}
