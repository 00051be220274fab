/*
 * A TextWatcher whose three callbacks all do nothing, so a subclass can override only the one it
 * needs. RestrictTo limits its use to the same library group.
 */
package com.ixlefen;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(@NonNull CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(@NonNull CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(@NonNull Editable editable) {

    }
}
