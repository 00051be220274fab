package com.ixlefen;

/**
 * Posted when a web page reports that the day's sign-in is done.
 */
public class SignInCompleteEvent {
}
