/*
 * Runs a book-list search through SearchApiClient with a page size of 50 and turns the result into
 * page-index and loading calls on the attached view. The view is attached with setView and cleared
 * with detachView; callbacks that arrive after detach are dropped. A start value other than null
 * or "0" marks a load-more request, which changes how empty results are shown.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.zhuishushenqi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBookListPresenter {
    public SearchListView view;
    public SearchApiClient repository;

    public void setView(SearchListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public SearchBookListPresenter() {
        repository = SearchApiClient.getInstance();
    }

    public void searchBooks(String keyWord, final String start) {
        if (keyWord == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("query", keyWord);
        if (start != null) {
            params.put("start", start);
        }
        params.put("limit", "50");
        repository.searchBookLists(params, new DataCallback() {
            @Override
            public void onSuccess(Object... t) {
                if (null == view) {
                    return;
                }
                if (t != null && t[0] != null) {
                    SearchListModel listModel = (SearchListModel) t[0];
                    List<SearchListModel.BookList> bookLists = listModel.getUgcbooklists();
                    // For example, start "50" counts as load-more, while null or "0" counts as a
                    // first search.
                    boolean loadMoreClicked = start != null && !"0".equals(start);
                    if (bookLists != null) {
                        if (bookLists.size() > 0) {
                            view.showBookList(bookLists, loadMoreClicked);
                            if (!loadMoreClicked) {
                                view.hideLoading();
                            }
                            view.setPageIndex(1);

                        } else {
                            // An empty load-more page keeps index 1, shows loading and returns
                            // early, so no search stats are reported for it.
                            if (loadMoreClicked) {
                                view.setPageIndex(1);
                                view.showLoading();
                                return;
                            } else {
                                view.setPageIndex(3);
                                view.hideLoading();
                            }

                        }
                    } else {
                        // A null list sets index 3 and still reports stats with a null list.
                        view.setPageIndex(3);
                    }
                    SearchStats.getInstance().reportBookListSearch(view, bookLists, keyWord);
                } else {
                    // A missing payload sets index 2 and shows the failure string; a transport
                    // failure sets index 2 without it.
                    view.setPageIndex(2);
                    view.onPageChanged(R.string.search_failed);
                }
            }

            @Override
            public void onFailure(String t) {
                if (null == view) {
                    return;
                }
                view.setPageIndex(2);
            }
        });
    }

}
