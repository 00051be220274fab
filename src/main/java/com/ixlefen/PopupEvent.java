package com.ixlefen;

/**
 * A popup (activity or push window) that the home screen is to show.
 */
public class PopupEvent {
}
