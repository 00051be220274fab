package com.ixlefen;

/** DataCallback under the name the book requests use. */
public interface BookDataCallback<T> extends DataCallback<T> {
}
