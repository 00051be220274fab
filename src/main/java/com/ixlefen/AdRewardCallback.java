/*
 * Callback contract for a page-hosted ad flow: load success, load failure with error details,
 * periodic ticks, and exit.
 */
package com.ixlefen;

public interface AdRewardCallback {
    /**
     * 页面加载完毕
     * */
    void openPageSuccess();

    /**
     * 页面加载失败
     * */
    void openPageFail(int webErrorCode, String errorDescription);

    void onPageTick(long duration, int currentPosition);

    /**
     * 页面退出
     * */
    void pageExit();
}
