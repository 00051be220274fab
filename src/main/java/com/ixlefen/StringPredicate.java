/*
 * Single-method test saying whether a string matches, so it can be given as a lambda.
 */
package com.ixlefen;

public interface StringPredicate {
    boolean matches(String file);
}
