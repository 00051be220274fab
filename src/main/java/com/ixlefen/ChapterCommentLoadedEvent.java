package com.ixlefen;

/** Posted when the chapter-end comment of the current chapter has been fetched. */
public class ChapterCommentLoadedEvent {
}
