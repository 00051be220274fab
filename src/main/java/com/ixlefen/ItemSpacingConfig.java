/*
 * Holds spacing values as mutable static fields read through instance getters. Every instance
 * therefore sees the same values, and a change to a static field reaches all callers. The values
 * are plain ints with no unit stated here.
 */
package com.ixlefen;

public class ItemSpacingConfig {
    public static int innerPadding = 6;
    public static int dividerHeight = 15;
    public static int topMargin = 12;
    public static int bottomMargin = 2;
    public static int smallGap = 12;
    public static int leftPadding = 8;
    public static int lineSpacing = 12;
    public static int rightPadding = 4;

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public int getInnerPadding() {
        return innerPadding;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getSmallGap() {
        return smallGap;
    }

    public int getLeftPadding() {
        return leftPadding;
    }
}
