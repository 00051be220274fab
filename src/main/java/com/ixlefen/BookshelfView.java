package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.List;

/** The reader end page's related-books list, as ReaderEndPagePresenter drives it. */
public interface BookshelfView extends BaseView {

    void showMessage(String message);

    void updateBooks(List<BookSummary> books);

    void refreshItem(int position);

    void openBookDetail(BookInfo info, int position);
}
