package com.ixlefen;

/**
 * Posted when the sign-in dialog opens at a web page's request.
 */
public class SignInOpenEvent {
}
