/*
 * String helpers for forum text: truncating, turning a display label into a key, cutting markup
 * out of text, and collecting image URLs. A label lookup finds the label's index in one
 * ForumConstants array and returns the entry at the same index in another. The lookups compare
 * with equals, so a null label throws, and an unmatched label gives "". extractTruncated runs
 * extractFirstSegment first and then truncate.
 */
package com.ixlefen;

import android.text.TextUtils;

import java.util.ArrayList;

public class ContentUtils {

    public static String truncate(String text, int maxLength) {
        // When text is longer than maxLength, the result keeps maxLength - 1 characters, e.g.
        // "abcdef" with 4 gives "abc". Text of length maxLength or less comes back unchanged, and
        // a null text throws.
        return text.length() > maxLength ? text.substring(0, maxLength - 1) : text;
    }

    public static String extractTruncated(String text, int maxLength) {
        return truncate(extractFirstSegment(text), maxLength);
    }

    public static String toLocalizedName(String str) {
        int i = 0;
        // Label matching is exact and case-sensitive, and if a label repeats, the first matching
        // index wins.
        while (i < ForumConstants.threadSortLabels.length) {
            if (str.equals(ForumConstants.threadSortLabels[i])) {
                return ForumConstants.postSortKeys[i];
            }
            ++i;
        }
        return "";
    }

    public static String toEnglishName(String str) {
        int i = 0;
        while (i < ForumConstants.threadSortLabels.length) {
            if (str.equals(ForumConstants.threadSortLabels[i])) {
                return ForumConstants.threadSortKeys[i];
            }
            ++i;
        }
        return "";
    }

    public static String toTertiaryName(String str) {
        int i = 0;
        while (i < ForumConstants.reviewSortLabels.length) {
            if (str.equals(ForumConstants.reviewSortLabels[i])) {
                return ForumConstants.reviewSortKeys[i];
            }
            ++i;
        }
        return "";
    }

    public static String toSecondaryName(String str) {
        int i = 0;
        while (i < ForumConstants.bookCategories.length) {
            if (str.equals(ForumConstants.bookCategories[i])) {
                return ForumConstants.bookCategoryCodes[i];
            }
            ++i;
        }
        return "";
    }

    public static String toShortName(String str) {
        int i = 0;
        while (i < ForumConstants.postSortLabels.length) {
            if (str.equals(ForumConstants.postSortLabels[i])) {
                return ForumConstants.postSortKeys[i];
            }
            ++i;
        }
        return "";
    }

    public static String extractFirstSegment(String str) {
        try {
            String cleaned = NumberFormatUtil.removeWhitespaceRegex(str);
            // The non-greedy pattern removes each {{...}} span separately; "{{a}}hi{{b}}yo" splits
            // into "", "hi" and "yo", so "hi" is returned.
            String[] array = cleaned.split("\\{\\{.+?\\}\\}");
            if (array != null && array.length > 0) {
                int i = 0;
                while (i < array.length) {

                    if (!TextUtils.isEmpty(array[i])) {
                        return array[i];
                    }
                    ++i;
                }
            }
        } catch (Exception e) {
            // Any failure while cleaning or splitting falls through to the empty result.
            e.printStackTrace();
        }

        return "";
    }

    public static String stripDoubleBrackets(String str) {
        StringBuilder builder = new StringBuilder();
        try {
            String cleaned = NumberFormatUtil.removeWhitespaceRegex(str);
            // Pieces outside [[...]] spans are joined in order, so "a[[x]]b" gives "ab". On an
            // exception, whatever the builder holds so far, possibly nothing, is returned.
            String[] array = cleaned.split("\\[\\[.+?\\]\\]");

            if (array != null && array.length > 0) {
                int i = 0;
                while (i < array.length) {

                    if (!TextUtils.isEmpty(array[i])) {
                        builder.append(array[i]);
                    }
                    ++i;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    public static ArrayList<String> extractNames(final String str) {
        ArrayList<String> arrayList = new ArrayList<String>();

        // URLs keep the order in which SpannableAnswerBuilder.parseImageTags returns the tags.
        for (SpannableAnswerBuilder.ImageTag imageTag : new SpannableAnswerBuilder().parseImageTags(str)) {
            arrayList.add(imageTag.getUrl());
        }

        return arrayList;
    }
}
