package com.ixlefen;

/** The book city section page's presenter as the activity component names it. */
public class BookCityMoreBookPresenter extends BookCityNodePresenter {
}
