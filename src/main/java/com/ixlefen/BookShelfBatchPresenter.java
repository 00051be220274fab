package com.ixlefen;

/** The shelf batch edit page's presenter as the page names it. */
public class BookShelfBatchPresenter extends ShelfBooksPresenter {
}
