package com.ixlefen;

/**
 * The tab's unread dots are to be read again (a tab was clicked or messages were read).
 */
public class LoginRequiredEvent {
}
