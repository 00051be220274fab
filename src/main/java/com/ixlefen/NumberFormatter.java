package com.ixlefen;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Counts shown in ten-thousands, highlighted phrases, and text with nothing to read aloud. */
public final class NumberFormatter {

    /** A follower count, e.g. 15000 as "1.50万". */
    public static String formatCount(int count) {
        return NumberFormatUtil.formatWan(count);
    }

    /** A word count, e.g. 12345 as "1.2万". */
    public static String format(int wordCount) {
        return NumberFormatUtil.formatWanOneDecimal(wordCount);
    }

    /** The text with each occurrence of part in the given colour. */
    public static CharSequence highlight(String text, String part, int color) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        while (start >= 0 && !part.isEmpty()) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(part, start + part.length());
        }
        return spannable;
    }

    /** True when the text holds no letter or digit, only spaces and punctuation. */
    public static boolean isIgnorableText(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
