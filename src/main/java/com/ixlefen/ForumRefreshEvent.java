package com.ixlefen;

/**
 * Asks the home screen to show its community tab.
 */
public class ForumRefreshEvent {
}
