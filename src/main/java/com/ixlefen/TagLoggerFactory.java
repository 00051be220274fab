/*
 * Creates a fresh TagLogger for the given tag on every call.
 */
package com.ixlefen;

public class TagLoggerFactory {
    public static TagLogger create(String tag) {
        return new TagLogger(tag);
    }
}
