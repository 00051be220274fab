package com.ixlefen;

/**
 * A job whose state can be read: an IncompleteState while unfinished, then its result (a
 * CompletionFailure when it failed).
 */
public interface StatefulJob extends Job {
    Object getState();
}
