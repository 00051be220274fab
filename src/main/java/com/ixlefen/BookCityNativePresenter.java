package com.ixlefen;

/** The native book city page's presenter as the page and its factory name it. */
public class BookCityNativePresenter extends BookCityPresenterNext {
}
