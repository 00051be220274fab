package com.ixlefen;

/** A book-help item changed. */
public class BookHelpEvent {

}
