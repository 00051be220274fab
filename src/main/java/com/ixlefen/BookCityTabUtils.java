/*
 * Static predicates that classify book-city tabs by their title string or integer kind. Each title
 * check compares with the literal on the left, so a null title returns false rather than throwing.
 */
package com.ixlefen;

public class BookCityTabUtils {

    public static boolean isSecondaryCategory(String input) {
        return "男频".equals(input);
    }

    public static boolean isPrimaryCategory(String input) {
        return "女频".equals(input);
    }

    public static boolean isAnyCategory(String input) {
        return isSecondaryCategory(input) || isPrimaryCategory(input);
    }

    public static boolean isKindOneOrFour(int kind) {
        // Kind 4 also matches isKindTwoOrFour, so both predicates can be true for one tab.
        return kind == 1 || kind == 4;
    }

    public static boolean isKindFive(int kind) {
        return kind == 5;
    }

    public static boolean isKindTwoOrFour(int kind) {
        return kind == 2 || kind == 4;
    }

    public static boolean isSpecialChannel(int kind, String name) {
        // Kind 3 qualifies unless the name is exactly the excluded title; a null name with kind 3
        // counts as special.
        return kind == 3 && !"视频专区".equals(name);
    }

    public static boolean isKindSix(int kind) {
        return kind == 6;
    }

    /** Kind-6 tabs have no more pages to load. */
    public static boolean isLoadMoreDisabled(int kind) {
        return isKindSix(kind);
    }

    /** The gender tabs end with a footer that links to their categories. */
    public static boolean useTitledLoadMoreView(String title) {
        return isAnyCategory(title);
    }
}
