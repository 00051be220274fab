// Stand-in for the linebreak LineBreaker (a native library, not served for the JVM): fills the line break opportunities of a text, with java.text.BreakIterator.
package com.vimgadgets.linebreak;

import java.text.BreakIterator;
import java.util.Arrays;
import java.util.Locale;

public class LineBreaker {
    /** A break must follow this char. */
    public static final byte MUSTBREAK = 0;
    /** A break may follow this char. */
    public static final byte ALLOWBREAK = 1;
    /** No break may follow this char. */
    public static final byte NOBREAK = 2;
    /** This char is the first half of a surrogate pair. */
    public static final byte INSIDEACHAR = 3;

    private final Locale locale;

    public LineBreaker(String language) {
        this.locale = language == null ? Locale.getDefault() : new Locale(language);
    }

    public LineBreaker(Locale locale) {
        this.locale = locale == null ? Locale.getDefault() : locale;
    }

    /** Sets breaks[i] to the break code after text.charAt(i). */
    public void setLineBreaks(String text, byte[] breaks) {
        int length = Math.min(text.length(), breaks.length);
        Arrays.fill(breaks, 0, length, NOBREAK);
        BreakIterator iterator = BreakIterator.getLineInstance(locale);
        iterator.setText(text);
        for (int boundary = iterator.next(); boundary != BreakIterator.DONE; boundary = iterator.next()) {
            if (boundary > 0 && boundary <= length) {
                breaks[boundary - 1] = ALLOWBREAK;
            }
        }
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r' && (i + 1 >= text.length() || text.charAt(i + 1) != '\n')) {
                breaks[i] = MUSTBREAK;
            } else if (Character.isHighSurrogate(c)) {
                breaks[i] = INSIDEACHAR;
            }
        }
        if (length > 0 && length == text.length()) {
            breaks[length - 1] = MUSTBREAK;
        }
    }

    /** Same as setLineBreaks. */
    public void a(String text, byte[] breaks) {
        setLineBreaks(text, breaks);
    }
}
