package com.ixlefen;

import com.sollalix.zhuishushenqi.model.message.HomePageModel;

/**
 * Home page screen contract: shows an empty state or the loaded model.
 */
public interface HomeView extends ErrorDisplay {

    void showEmptyState();

    void showHomePage(HomePageModel homePageResp);
}
