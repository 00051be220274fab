/*
 * View callbacks for showing a loaded book list detail or an error state.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;

public interface BookListDetailView extends BaseView {
    void showBookListDetail(BookListDetailModel detailModel);

    void showError();
}
