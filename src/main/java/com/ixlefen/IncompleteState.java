package com.ixlefen;

/**
 * Reports whether an unfinished job is active and exposes its list of handlers (null when it has none).
 */
public interface IncompleteState {
    ChainList asList();

    boolean isActive();
}
