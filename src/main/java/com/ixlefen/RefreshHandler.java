package com.ixlefen;

/** A pull-to-refresh handler, as the book help pages name it. */
public interface RefreshHandler extends PtrHandler {
}
