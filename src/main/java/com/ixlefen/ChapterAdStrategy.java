package com.ixlefen;

/**
 * Decides on a chapter ad when the remote chapter-ad switch is off. Ads are not served here, so it
 * never asks for one.
 */
public class ChapterAdStrategy {
    public static final ChapterAdStrategy instance = new ChapterAdStrategy();

    public static ChapterAdStrategy getInstance() {
        return instance;
    }

    public boolean shouldShowAd() {
        return false;
    }
}
