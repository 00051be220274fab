/*
 * Static checks that throw NullPointerException, IllegalArgumentException,
 * IndexOutOfBoundsException or IllegalStateException when a condition fails. checkNotNull and
 * checkElementIndex return their input so they can be used inline.
 */
package com.ixlefen;

import java.util.Objects;

public final class Preconditions3 {



    /**
     * Elements are checked in order and the first null throws. A null varargs array itself also
     * throws in the loop.
     */
    public static void requireAllNonNull(final Object... arguments) {
        for (final Object a : arguments) {
            Objects.requireNonNull(a);
        }
    }

    public static void checkArgument(final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(final boolean expression, final String string) {
        if (!expression) {
            throw new IllegalArgumentException(string);
        }
    }

    public static <T> T checkNotNull(final T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }

    public static <T> T checkNotNull(final T reference, final String string) {
        Objects.requireNonNull(reference, string);
        return reference;
    }

    /** The index, if it lies in [0, size). */
    public static int checkElementIndex(int index, int size) {
        // Example: index 3 with size 3 throws "index 3 out of [0, 3)". A negative index also
        // throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of [0, " + size + ")");
        }
        return index;
    }

    public static void checkState(final boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
