package com.ixlefen;

/** Names of objects for debug texts: "ClassName@hash". */
public final class ObjectPrinter {

    public static String getClassSimpleName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String identityHashHex(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
