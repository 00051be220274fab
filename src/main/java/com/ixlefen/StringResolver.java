/*
 * Maps two input strings to one result string.
 */
package com.ixlefen;

public interface StringResolver {
    String resolve(String str, String str2);
}
