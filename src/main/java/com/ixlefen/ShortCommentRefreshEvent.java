package com.ixlefen;

/** A short comment was edited: the lists showing it reload. */
public class ShortCommentRefreshEvent {
}
