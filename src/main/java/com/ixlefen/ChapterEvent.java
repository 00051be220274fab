/*
 * Declares a callback that has a single argument-less stop() action.
 */
package com.ixlefen;

public interface ChapterEvent {
    void stop();
}
