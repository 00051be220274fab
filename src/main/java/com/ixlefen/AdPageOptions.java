package com.ixlefen;

/**
 * What a reward news or exit ad page is opened with: its type ("listen" for the listening page)
 * and the callbacks that the opener hands on with it.
 */
public class AdPageOptions {
    private String pageType;
    private CheckCallback indicator;
    private AdRewardCallback background;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setIndicator(CheckCallback indicator) {
        this.indicator = indicator;
    }

    public void setBackground(AdRewardCallback background) {
        this.background = background;
    }
}
