/*
 * Holds one value behind three soft references that set fills together. get reads only the first,
 * and clear empties and drops all three. Because the references are soft, get may return null once
 * the garbage collector reclaims the value.
 */
package com.ixlefen;

import java.lang.ref.SoftReference;

public class TripleSoftReference<T>{
    public SoftReference<T> first = null;
    public SoftReference<T> second = null;
    public SoftReference<T> third = null;

    public void clear() {
        if(first != null){
            first.clear();
            first = null;
        }
        if(second != null){
            second.clear();
            second = null;
        }
        if(third != null){
            third.clear();
            third = null;
        }
    }

    public T get(){
        return first == null ? null : first.get();
    }

    public void set(T value) {
        first = new SoftReference<>(value);
        second = new SoftReference<>(value);
        third = new SoftReference<>(value);
    }
}
