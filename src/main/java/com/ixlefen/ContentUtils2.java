/*
 * Provides static string helpers for plain text. They guess a charset by round-trip encoding, find
 * the line around an index, detect or strip leading blanks (any character up to ' ' and the
 * ideographic space U+3000), collapse repeated newlines without changing the length, and read a
 * byte stream until a terminating pattern. The methods share no state.
 */
package com.ixlefen;

import android.text.TextUtils;

import java.io.DataInput;
import java.io.IOException;

public class ContentUtils2 {

    /**
     * Returns the first of GB2312, ISO-8859-1, UTF-8 and GBK whose encode-then-decode round trip
     * gives back the sample unchanged. The result is an empty string for empty input or when no
     * candidate matches, and a charset that throws is simply skipped.
     */
    public static String detectCharset(String text)
    {
        boolean matches;
        if (TextUtils.isEmpty(text))
            return "";
        // Only the first ten characters are tested, so characters after them cannot affect the
        // result.
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        try
        {
            matches = text.equals(new String(text.getBytes("GB2312"), "GB2312"));
            if (matches)
                return "GB2312";
        }
        catch (Exception e)
        {
        }
        try
        {
            matches = text.equals(new String(text.getBytes("ISO-8859-1"), "ISO-8859-1"));
            if (matches)
                return "ISO-8859-1";
        }
        catch (Exception e)
        {
        }
        try
        {
            matches = text.equals(new String(text.getBytes("UTF-8"), "UTF-8"));
            if (matches)
                return "UTF-8";
        }
        catch (Exception e)
        {
        }
        try
        {
            matches = text.equals(new String(text.getBytes("GBK"), "GBK"));
            if (matches)
                return "GBK";
        }
        catch (Exception e)
        {
        }
        return "";
    }

    public static boolean endsWithNewline(String text)
    {
        boolean result = true;
        // An empty string counts as ending with a newline.
        if (text.length() == 0)
            return result;

        if (text.charAt(-1 + text.length()) != '\n')
            result = false;
        return result;
    }

    /**
     * Returns {start, end} for the line holding index, or null when the content is empty or the
     * index is out of range. end is the first '\n' at or after index, or the length. start is the
     * nearest '\n' at or before index (or 0), moved past that newline and any leading whitespace.
     */
    public static int[] getLineRange(String content, int index) {
        if ((TextUtils.isEmpty(content)) || (index < 0) || (index >= content.length()))
            return null;

        int start = 0;
        int end = content.length();

        for (int i = index; i >= 0; i--) {
            if (content.charAt(i) == '\n') {
                start = i;
                break;
            }

        }

        for (int i = index; i < content.length(); i++) {
            if (content.charAt(i) == '\n') {
                end = i;
                break;
            }

        }

        String str = content.substring(start, end);
        String trimmed = str.trim();
        int j = str.length();
        // k is the length from the first kept character to the end of str. For "ab\n  cd\nef" with
        // index 5: start=2, end=7, str="\n  cd", j=5, k=5-3=2, so start becomes 5. When index sits
        // on a '\n', str is empty and the result is {index, index}.
        int k = trimmed.length() == 0 ? 0 : j - str.indexOf(trimmed);
        if (j > k)
        {
            // skip the preceding newline and the leading whitespace removed by trim
            start += j - k;
        }
        return new int[] { start, end };
    }

    public static String getLeadingWhitespace(String text)
    {
        String str = null;
        if (TextUtils.isEmpty(text))
            return str;
        int i = 0;
        // The loop stops at the first character that is neither at most a space nor U+3000, so
        // only those characters count as leading. The result is null for empty input or
        // when nothing is counted.
        for (int j = text.length(); (i < j) && ((text.charAt(i) <= ' ') || (text.charAt(i) == '\u3000')); i++);
        if (i > 0)
        {
            str = text.substring(0, i);
        }

        return str ;
    }

    /**
     * True only for text longer than three characters that starts with two U+3000 characters or
     * two ASCII spaces. A mixed pair or a tab does not count.
     */
    public static boolean hasDoubleSpaceIndent(String text)
    {
        return text.length() > 3
                && ((TextUtils.equals(text.substring(0, 1), "\u3000") && TextUtils.equals(text.substring(1, 2), "\u3000"))
                || (TextUtils.equals(text.substring(0, 1), " ") && TextUtils.equals(text.substring(1, 2), " ")));
    }

    public static boolean hasMultipleLeadingSpaces(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        int i = 0;
        for (int j = text.length(); (i < j) && (
                (text.charAt(i) <= ' ') || (text.charAt(i) == '\u3000')); i++) {
            // Reaching index 1 means the first two characters both passed the whitespace test.
            if (i >= 1) {
                return true;
            }

        }

        return false;
    }

    /**
     * True only for a string that is exactly one U+3000 or exactly one ASCII space.
     */
    public static boolean isIndentOnly(String text) {
        if (TextUtils.isEmpty(text))
            return false;

        if ((TextUtils.equals(text, "\u3000")) || (TextUtils.equals(text, " "))) {
            return true;
        }

        return false;
    }

    /**
     * Reads bytes into buffer starting at offset until its last bytes equal the pattern
     * or the buffer is nearly full; returns the number of bytes read.
     */
    public static int readUntilPattern(byte[] pattern, DataInput input, byte[] buffer, int offset)
            throws IOException {
        int limit = buffer.length;

        int m = offset;
        // m is an absolute buffer index, so this first fill stops at index pattern.length. When
        // offset is already that large, it reads nothing.
        while (m < pattern.length && m < limit - 1) {
            buffer[m] = input.readByte();
            m++;
        }
        // The match is checked before each further read, so a pattern already present just before
        // m stops the loop at once. For pattern "\r\n", bytes are read one at a time until the
        // last two are \r\n, and the returned count includes them. End of input surfaces as an
        // EOFException from readByte.
        if (pattern.length > 0 && m >= pattern.length) {
            do {
                boolean matched = true;
                for (int n = 0; n < pattern.length; n++) {
                    if (buffer[m - pattern.length + n] != pattern[n]) {
                        matched = false;
                    }
                }
                if (matched)
                    break;
                buffer[m] = input.readByte();
                m++;
            }
            while (m < limit - 1);
        }
        return m - offset;
    }



    public static String stripLeadingWhitespace(String text) {
        if (TextUtils.isEmpty(text))
            return text;


        int i = 0;
        // Uses the same whitespace test as getLeadingWhitespace, and returns the same instance when
        // nothing is stripped.
        for (int j = text.length(); (i < j) && ((text.charAt(i) <= ' ') || (text.charAt(i) == '\u3000')); i++);
        if (i <= 0) {
            return text;
        }
        int k = text.length();
        return text.substring(i, k);
    }

    public static String collapseRepeatedNewlines(String text)
    {
        if (TextUtils.isEmpty(text))
            return text;


        int i = text.length();
        // A newline (\r\n or \n), followed by whitespace and further copies of that same newline,
        // is replaced by a single copy. For example, "a\n\n\nb" (5 chars) becomes "a\nb", and then
        // two U+200B characters are appended.
        String str = text.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1");

        // pad with zero-width spaces so the length stays the same
        if (str.length() < i) {
            StringBuffer buffer = new StringBuffer();
            int j = 0;
            while (j < i - str.length()) {
                buffer.append("\u200b");

                j++;
            }
            str = str + buffer.toString();
        }

        return str;
    }



}
