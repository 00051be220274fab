package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNativePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a native book city page: its first page of sections and then, page by page, more of
 * them. Books already placed on the page are not placed again by later sections or pages.
 */
public class BookCityPresenterNext extends BaseViewPresenter<BookCityNativeView> implements PresenterContract {

    public BookCityRetrofitHelper bookCityRetrofitHelper;
    /** The next page to ask for; 0 is the first. */
    private int nextPage;
    private final List<String> shownBookIds = new ArrayList<>();

    /**
     * Loads the first page of the tab, or with isLoadMore the next one. isSelected tells the
     * server the tab is the one opened.
     */
    public void loadTabData(String tabId, int tabType, boolean isSelected, final boolean isLoadMore) {
        if (bookCityRetrofitHelper == null) {
            return;
        }
        if (!isLoadMore) {
            nextPage = 0;
            shownBookIds.clear();
        }
        final int page = nextPage;
        addSubscription(bookCityRetrofitHelper.getNativePageData(tabId, isSelected, page)
                .subscribeWith(new NormalSubscriber<BookCityNativePageBean>() {
                    @Override
                    public void onSuccess(BookCityNativePageBean data) {
                        nextPage = page + 1;
                        showPage(data, isLoadMore);
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                        BookCityNativeView view = mView;
                        if (view == null) {
                            return;
                        }
                        view.finishRefresh();
                        if (isLoadMore) {
                            view.showLoadMoreViewState(2);
                        } else {
                            view.showStateView(2);
                        }
                    }
                }));
    }

    /** Loads a section's sub tab (subId) in place of the page. */
    public void loadSubTab(String tabType, String subId) {
        loadTabData(subId, 0, false, false);
    }

    final void showPage(BookCityNativePageBean data, boolean isLoadMore) {
        BookCityNativeView view = mView;
        if (view == null) {
            return;
        }
        view.finishRefresh();
        List<MultiItemEntity> items = data == null || !data.isOk() ? new ArrayList<>()
                : DataTransformHelper.transformNativePageData(data, NewUserWelfareManager.isNewUser(), shownBookIds);
        if (isLoadMore) {
            if (items.isEmpty()) {
                view.showLoadMoreViewState(3);
            } else {
                view.showTabData(items, false, true);
                view.showLoadMoreViewState(1);
            }
            return;
        }
        if (items.isEmpty()) {
            view.showStateView(3);
            return;
        }
        view.showTabData(items, false, false);
        view.showStateView(1);
    }
}
