package com.ixlefen;

/**
 * Posted when the login page is left without logging in.
 */
public class CancelLoginEvent {
}
