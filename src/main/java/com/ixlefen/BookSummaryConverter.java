package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.ArrayList;
import java.util.List;

/** Turns a related-books reply into the list the end page shows; the list is a new one the caller may change. */
public final class BookSummaryConverter {

    public static List<BookSummary> convert(List<BookSummary> books) {
        return new ArrayList<>(books);
    }
}
