package com.ixlefen;

import java.util.List;

import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

/**
 * View contract of a category tag's book list: books (first page or more), the list's load-more
 * and page states, the filter rows and messages.
 */
public interface CategoryView extends BaseView {

    void stopRefreshing();

    void showBooks(List<CategoryDetailModel.BooksBean> data, boolean isLoadMore);

    void showLoadMoreViewState(int loadMoreViewState);

    void switchViewState(int viewState);

    void showToast(String msg);

    void showToastResId(int stringResId);

    void showFilterOptions(int filterType, List<FilterCondition> filterList);
}
