package com.ixlefen;

/**
 * A page opened for result (request 99) came back to the home screen.
 */
public class ActivityResultEvent {
}
