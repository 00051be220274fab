// Stand-in for AndroidAsync ArrayDeque (not served as a JVM library): the library's double-ended queue, here java.util's.
package com.koushikdutta.async;

public class ArrayDeque<E> extends java.util.ArrayDeque<E> {
    public ArrayDeque() {
        super();
    }
}
