package com.ixlefen;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the helpers that manage a text input layout's end icon.
 */
public abstract class TextInputHelper {
    public final TextInputLayout textInputLayout;

    public TextInputHelper(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /** Takes the end icon's listeners (and what else the helper set) off the layout. */
    public abstract void clearEndIcon();
}
