package com.ixlefen;

/** Posted when the user's comments on a chapter changed (one posted or deleted). */
public class ChapterCommentChangedEvent {
}
