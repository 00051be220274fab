package com.ixlefen;

/**
 * The user reordered the home topics.
 */
public class TopicSortChangedEvent {
}
