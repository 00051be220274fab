package com.ixlefen;

import java.util.List;

/** BookShelfGridAdapter, the shelf's grid, under the name the shelf fragment uses. */
public class BookShelfAdapter3 extends BookShelfGridAdapter {

    public BookShelfAdapter3(List<BookShelfItem> items) {
        super(items);
    }
}
