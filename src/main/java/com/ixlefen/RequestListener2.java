package com.ixlefen;

/**
 * Listener of a whole image request, handed out by its producer context.
 */
public interface RequestListener2 {
}
