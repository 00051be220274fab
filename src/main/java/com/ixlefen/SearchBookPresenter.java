package com.ixlefen;

/** The book list's book search presenter as the activity component names it. */
public class SearchBookPresenter extends BookSearchPresenter {
}
