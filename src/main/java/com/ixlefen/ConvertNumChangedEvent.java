package com.ixlefen;

/** Posted on the event bus once the red-packet convert numbers have been fetched again. */
public class ConvertNumChangedEvent {
}
