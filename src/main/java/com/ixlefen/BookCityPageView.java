package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;

import java.util.List;

/**
 * The book city page as its presenter drives it: its tabs, the search hint, and its load state.
 */
public interface BookCityPageView extends BaseView {
    void showTabs(List<BookCityTabsInfo> tabs, int index);

    void setSearchText(String placeholder);

    void showLoadState(int state);

    void refreshTabLayout();

    void reloadBookCity();
}
