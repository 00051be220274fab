/*
 * View contract for paged search results: showing and hiding loading, updating the page index,
 * supplying the keyword and displaying a book list with a boolean flag.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.SearchListModel;

import java.util.List;

public interface SearchListView {
  void showLoading();

  void onPageChanged(int i);

  void hideLoading();

  void setPageIndex(int i);

  String getKeyword();

  void showBookList(List<SearchListModel.BookList> list, boolean b);
}
