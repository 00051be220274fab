/*
 * Decides whether a given non-null RefreshLayout is accepted.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public interface TaskFilter {
    boolean accept(@NonNull RefreshLayout layout);
}
