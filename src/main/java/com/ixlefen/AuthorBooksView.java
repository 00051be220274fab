/*
 * Lists what a paged book list screen offers its callers: per-page loading and error states, an
 * empty state, filters, appended pages of books, load-more state, total count and sort key.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.List;

public interface AuthorBooksView extends BaseView {

    void showLoadingState(int pageIndex);

    void showEmptyState();

    void showErrorState(int pageIndex);

    void showToast(String msg);

    void updateFilters(int selectedId, List<FilterCondition> filterConditions);

    void appendBooks(List<CategoryDetailModel.BooksBean> books, boolean isShowSerial);

    void showLoadMoreViewState(int state);

    void setTotalCount(int count);

    /** The sort key now in force (0 for the first sort option). */
    void updateSortType(int sortKey);
}
