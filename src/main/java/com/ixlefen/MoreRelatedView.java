package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.List;

/** The screen of more related books that the end-page presenter fills. */
public interface MoreRelatedView extends BaseView {
    void showBooks(List<BookSummary> books);

    /** Which one of the list, loading, empty and error views shows. */
    void setViewState(int viewState);

    void showToast(String message);

    /** A book's info came back for a shelf action on it. */
    void onBookAction(BookInfo book, int action);

    void onItemUpdated(int position);
}
