/*
 * Base callback: subclasses must handle a non-null result, and onStart is an optional no-op hook.
 */
package com.ixlefen;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class ResultCallback2<S> {
    public abstract void onResult(@NonNull S s);

    public void onStart() {
    }
}
