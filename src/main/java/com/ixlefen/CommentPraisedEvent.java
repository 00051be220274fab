package com.ixlefen;

/** Posted when the user praises the chapter-end comment. */
public class CommentPraisedEvent {
}
