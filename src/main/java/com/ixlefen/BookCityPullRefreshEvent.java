package com.ixlefen;

/** A book city page was pulled to refresh: the book city reloads its shared data. */
public class BookCityPullRefreshEvent {
}
