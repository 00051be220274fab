/*
 * No-op SourceEncoder shared through one instance: empty() casts EMPTY to any type, getId returns
 * "", and encode writes nothing and returns false.
 */
package com.ixlefen;

import java.io.OutputStream;

public class EmptySourceEncoder<T> implements SourceEncoder<T> {
    public static final EmptySourceEncoder<?> EMPTY = new EmptySourceEncoder<>();

    public static <T> SourceEncoder<T> empty() {
        return (SourceEncoder<T>) EMPTY;
    }

    @Override // com.ixlefen.SourceEncoder
    public String getId() {
        return "";
    }

    @Override // com.ixlefen.SourceEncoder
    public boolean encode(T t, OutputStream outputStream) {
        return false;
    }
}
