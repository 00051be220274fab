// Stand-in for Fresco ImmutableList (Fresco is not run here: it needs its native libraries): a list built from its elements.
package com.facebook.common.internal;

import java.util.ArrayList;
import java.util.Arrays;

public class ImmutableList<E> extends ArrayList<E> {
    private ImmutableList(E[] elements) {
        super(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <E> ImmutableList<E> of(E... elements) {
        return new ImmutableList<>(elements);
    }
}
