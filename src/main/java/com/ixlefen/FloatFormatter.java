/*
 * Formats a float value as display text; the result must not be null.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public interface FloatFormatter {
    @NonNull
    String format(float value);
}
