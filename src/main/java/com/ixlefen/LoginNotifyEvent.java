package com.ixlefen;

/** Told on the bus when the sign-in state changes, so the topic home can refresh. */
public class LoginNotifyEvent {
}
