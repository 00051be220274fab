package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityTabsInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;
import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityAllPagesBean;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityTabBubbleBean;
import com.sollalix.zhuishushenqi.model.homebookcity.CurrentUserRecommendBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the book city page: loads its tab list from the server, keeps the tabs and their shown
 * state in the database, picks the tab to open and keeps the tab bubbles up to date.
 * Load states sent to the view: 0 loading, 1 content, 2 error, 3 empty.
 */
public class BookCityPresenter extends BaseViewPresenter<BookCityPageView> implements PresenterContract {

    public BookCityRetrofitHelper retrofitHelper;
    /** Whether tabs have been shown, so a failed reload keeps them instead of the error page. */
    private boolean tabsShown;

    private BookCityPageView page() {
        return mView;
    }

    /** Shows the tabs stored from the last load at once, before the server answers. */
    public void loadTabState() {
        List<BookCityTabsInfo> stored = BookCityTabsInfoHelper.getInstance().queryTabsByState(1);
        BookCityPageView view = page();
        if (view != null && stored != null && !stored.isEmpty()) {
            tabsShown = true;
            view.showTabs(new ArrayList<>(stored), 0);
            view.showLoadState(1);
        }
    }

    /** Loads the tabs from the server and opens the tab titled newUserTab, if there is one. */
    public void loadTabsFor(String newUserTab) {
        loadTabsByTab(newUserTab, null);
    }

    /** Loads the tabs again; with showLoading the spinner is shown first. */
    public void loadTabs(boolean showLoading, String newUserTab) {
        BookCityPageView view = page();
        if (showLoading && view != null) {
            view.showLoadState(0);
        }
        loadTabsByTab(newUserTab, null);
    }

    /**
     * Loads the tabs from the server, merges them with the stored ones (a tab keeps the state the
     * user gave it), stores the result and shows the shown tabs. The tab to open is the one with
     * id tabId, else the one titled newUserTab, else the first.
     */
    public void loadTabsByTab(final String newUserTab, final String tabId) {
        if (retrofitHelper == null) {
            return;
        }
        addSubscription(retrofitHelper.getBookCityAllPages().subscribeWith(new NormalSubscriber<BookCityAllPagesBean>() {
            @Override
            public void onSuccess(BookCityAllPagesBean data) {
                applyServerTabs(data, newUserTab, tabId);
            }

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                BookCityPageView view = page();
                if (view != null) {
                    view.showLoadState(tabsShown ? 1 : 2);
                }
            }
        }));
    }

    /** Reloads the tabs after the user edited them, keeping tabId open when it is still shown. */
    public void reloadTabsWith(String tabId, List<BookCityTabsInfo> originWarmTabs) {
        loadTabsByTab(null, tabId);
    }

    final void applyServerTabs(BookCityAllPagesBean data, String newUserTab, String tabId) {
        BookCityPageView view = page();
        if (view == null) {
            return;
        }
        List<BookCityAllPagesBean.DataBean.TablistBean> serverTabs =
                data == null || data.getData() == null ? null : data.getData().getTablist();
        List<BookCityTabsInfo> merged = BookCityHelper.mergeTabs(serverTabs,
                BookCityTabsInfoHelper.getInstance().queryAllTabs());
        if (merged.isEmpty()) {
            if (!tabsShown) {
                view.showLoadState(3);
            }
            return;
        }
        BookCityHelper.saveTabs(merged);
        List<BookCityTabsInfo> shown = new ArrayList<>();
        for (BookCityTabsInfo tab : merged) {
            if (tab.getTabState() == 1) {
                shown.add(tab);
            }
        }
        if (shown.isEmpty()) {
            view.showLoadState(3);
            return;
        }
        tabsShown = true;
        view.showTabs(shown, indexOf(shown, newUserTab, tabId));
        view.showLoadState(1);
    }

    static int indexOf(List<BookCityTabsInfo> tabs, String title, String tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabId != null && tabId.equals(tabs.get(i).getTabId())) {
                return i;
            }
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (title != null && title.equals(tabs.get(i).getTabTitle())) {
                return i;
            }
        }
        return 0;
    }

    /** Asks for the tab bubbles; the tab bar is redrawn with them. */
    public void refreshTabs() {
        if (retrofitHelper == null) {
            return;
        }
        addSubscription(retrofitHelper.getBookCityTabBubbles().subscribeWith(new NormalSubscriber<BookCityTabBubbleBean>() {
            @Override
            public void onSuccess(BookCityTabBubbleBean data) {
                Map<String, String> states = new HashMap<>();
                if (data != null && data.getData() != null) {
                    for (BookCityTabBubbleBean.DataBean bubble : data.getData()) {
                        if (bubble != null && bubble.getBubbles() != null && !bubble.getBubbles().isEmpty()) {
                            states.put(bubble.get_id(), bubble.getBubbles().get(0));
                        }
                    }
                }
                BookCityHelper.getInstance().setTabStates(states);
                BookCityPageView view = page();
                if (view != null) {
                    view.refreshTabLayout();
                }
            }
        }));
    }

    /** Asks the server for the user's recommended books, which the book city pages are built on. */
    public void refreshData() {
        if (retrofitHelper == null) {
            return;
        }
        addSubscription(retrofitHelper.getUserFavoritebookIds().subscribeWith(new NormalSubscriber<CurrentUserRecommendBook>() {
            @Override
            public void onSuccess(CurrentUserRecommendBook data) {
            }
        }));
    }

    /** After a login the bubbles and the user's data are loaded again. */
    public void refreshOnLogin() {
        refreshTabs();
        refreshData();
    }
}
