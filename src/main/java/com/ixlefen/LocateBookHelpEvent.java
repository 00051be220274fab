package com.ixlefen;

/**
 * Asks the book city to show its book-help section.
 */
public class LocateBookHelpEvent {
}
