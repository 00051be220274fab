package com.ixlefen;

/**
 * Today's video-unlock gift: how many chapters one watched video unlocks, how many videos are
 * left, and the day the server's numbers were read.
 */
public final class UnlockCounts {
    public static int awardNum;
    public static int leftCount;
    public static String configDate;
}
