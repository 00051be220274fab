package com.ixlefen;

/**
 * Tests whether a string message matches, given one integer parameter.
 */
public interface StringIntMatcher {
    boolean matches(String message, int matchParam);
}
