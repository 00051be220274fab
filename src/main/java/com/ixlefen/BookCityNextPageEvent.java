package com.ixlefen;

/** Asks the book city to move to the tab after the current one. */
public class BookCityNextPageEvent {
}
