package com.ixlefen;

/**
 * Reports whether an implementation is active and exposes its ActiveState.
 */
public interface ActiveState2 {
    ActiveState asList();

    boolean isActive();
}
