package com.ixlefen;

/** A comment of a discussion was deleted. */
public class CommentDeletedEvent {

}
