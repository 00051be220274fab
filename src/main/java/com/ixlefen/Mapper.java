/*
 * Single-method function type that turns an A into an R.
 */
package com.ixlefen;

public interface Mapper<A, R> {
    R apply(A obj);
}
