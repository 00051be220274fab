/*
 * Maps a key string to a generated string value.
 */
package com.ixlefen;

public interface StringGenerator {
    String generate(String key);
}
