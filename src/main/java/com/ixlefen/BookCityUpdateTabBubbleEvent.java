package com.ixlefen;

/** The book city tab bubbles may have changed: the book city asks for them again. */
public class BookCityUpdateTabBubbleEvent {
}
