package com.zalroro.ad.yzz.config;

/**
 * Answers whether the next chapter has an ad page.
 */
public interface CheckNextChapterCallback {

    void checkFailed(int code, String msg);

    void checkResult(boolean isHasAd);
}
