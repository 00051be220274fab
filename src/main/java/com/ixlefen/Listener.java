package com.ixlefen;

/**
 * Receives the results a playback session produces.
 */
public interface Listener<T> {
}
