package com.ixlefen;

/**
 * The book city tab was tapped again while selected.
 */
public class BookCityTabReSelectedEvent {
}
