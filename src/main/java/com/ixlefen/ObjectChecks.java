package com.ixlefen;

import java.util.Objects;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */
public final class ObjectChecks
{

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNull(T reference, String errorMessage)
    {
        // Throws NullPointerException carrying errorMessage. Returning the reference lets a caller
        // check and assign in one expression.
        return Objects.requireNonNull(reference, errorMessage);
    }
}
