package com.ixlefen;

/**
 * The component of slot 12 of a ComponentSource.
 */
public interface ComponentHandler {
}
