package com.ixlefen;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** Sets that tell their elements apart by identity. */
public final class SetFactory {
    private SetFactory() {
    }

    public static <E> Set<E> newSet() {
        return Collections.newSetFromMap(new IdentityHashMap<E, Boolean>());
    }
}
