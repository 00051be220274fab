package com.ixlefen;

import java.util.List;

/** The shelf's batch edit page as its presenter drives it. */
public interface BookShelfBatchView extends BaseView {
    void showBookList(List<BookShelfItem> books);

    void showError();

    void hideLoading();
}
