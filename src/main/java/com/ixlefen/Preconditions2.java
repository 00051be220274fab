package com.ixlefen;

import java.util.Objects;

public final class Preconditions2 {

    /** Returns the value; throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
