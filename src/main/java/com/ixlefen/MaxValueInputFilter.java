/*
 * Input filter that rejects an edit when the resulting text, read as an integer, would exceed max.
 */
package com.ixlefen;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxValueInputFilter implements InputFilter {
    public int max;

    public MaxValueInputFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2,
                               Spanned spanned, int i3, int i4) {
        try {
            // Builds the text as it would be after the edit. With max 100 and text "10", typing
            // "5" gives "105", so "" drops the keystroke, while null keeps it. Text that does not
            // parse, or overflows int, is rejected too.
            StringBuilder sb = new StringBuilder(spanned);
            sb.replace(i3, i4, charSequence.subSequence(i, i2).toString());
            if (Integer.parseInt(sb.toString()) <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        return "";
    }
}
