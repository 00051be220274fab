package com.ixlefen;

/** A login started from a book city web page has ended: the visible web page is told. */
public class BookCityWebResultEvent {
}
