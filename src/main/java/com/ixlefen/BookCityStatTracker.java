package com.ixlefen;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

/** Reports the new-user book pages of the book city: a page shown, and its read button pressed. */
public final class BookCityStatTracker {

    public static void onBookShown(BookCityNativeFragment fragment, BookCityBookBean book, int position) {
        if (fragment != null && book != null) {
            BookCityExposureTracker.getInstance().exposeBook(fragment, fragment.getTabTitle(), position, "0", book);
        }
    }

    public static void onReadClicked(BookCityNativeFragment fragment, BookCityBookBean book, int position) {
        if (fragment != null && book != null) {
            EventParams params = EventParams.create();
            params.putString("page_name", fragment.getTabTitle());
            params.putString("book_id", book.get_id());
            params.putInteger("position", position);
            StatisticsTracker.trackButtonClick(params);
        }
    }
}
