package com.ixlefen;

/** The book help search page's presenter as the activity component names it. */
public class BookHelpSearchPresenter extends BaseBookHelpSearchPresenter {
}
