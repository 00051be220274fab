package com.ixlefen;

/** A post was added to a book's community: its post count is read again. */
public class BookCommunityRefreshEvent {
}
