/*
 * Removes a TextInputLayout's end icon by clearing its click listener, drawable and content
 * description.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconClearer extends TextInputHelper {

    public EndIconClearer(@NonNull TextInputLayout layout) {
        super(layout);
    }

    @Override
    public void clearEndIcon() {
        // Acts on the textInputLayout field that the TextInputHelper constructor receives.
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }

}
