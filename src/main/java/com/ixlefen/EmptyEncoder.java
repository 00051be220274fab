/*
 * A stateless ResultDataSource that never encodes: encode writes nothing and returns false, getId
 * returns an empty string, and one shared instance serves every type.
 */
package com.ixlefen;

import java.io.OutputStream;

public class EmptyEncoder<T> implements ResultDataSource<T> {

    public static final EmptyEncoder<?> EMPTY = new EmptyEncoder<>();

    public static <T> EmptyEncoder<T> instance() {
        return (EmptyEncoder<T>) EMPTY;
    }

    @Override
    public boolean encode(Resource<T> data, OutputStream os) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
