/*
 * TextInputHelper subclass whose clearEndIcon removes both the click and the long-click listener
 * from the end icon of the wrapped TextInputLayout.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends TextInputHelper {
    public ClearTextEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override // com.ixlefen.TextInputHelper
    public void clearEndIcon() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
