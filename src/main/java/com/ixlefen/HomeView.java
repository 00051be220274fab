/*
 * View contract for a home page that either shows an empty state or renders a loaded
 * HomePageModel, on top of BaseView.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.message.HomePageModel;

public interface HomeView extends BaseView {

    void showEmptyState();

    void showHomePage(HomePageModel homePageResp);
}
