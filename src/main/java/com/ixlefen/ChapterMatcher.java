package com.ixlefen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds chapter titles in a local book's text. The first title pattern that matches a block is
 * kept for every later block of the book.
 */
public class ChapterMatcher {
    private Pattern chapterPattern;

    /** A matcher over the text with the book's title pattern, or null when no pattern matches. */
    public Matcher matcherFor(String text) {
        if (chapterPattern != null) {
            return chapterPattern.matcher(text);
        }
        for (String regex : CharsetDetector.chapterPatterns) {
            Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                chapterPattern = pattern;
                return matcher.reset();
            }
        }
        return null;
    }
}
