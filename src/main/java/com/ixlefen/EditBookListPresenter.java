package com.ixlefen;

/** The book-list editing screen's presenter as the activity component provides it. */
public class EditBookListPresenter extends BookListEditPresenter {
}
