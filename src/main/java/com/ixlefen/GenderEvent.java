package com.ixlefen;

/** The user picked a gender: the visible book city web page is refreshed. */
public class GenderEvent {
}
