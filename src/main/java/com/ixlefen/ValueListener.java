/*
 * Callback pair told when a value of type S is attached and later detached.
 */
package com.ixlefen;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface ValueListener<S> {
    void onAttach(@NonNull S value);

    void onDetach(@NonNull S value);
}
