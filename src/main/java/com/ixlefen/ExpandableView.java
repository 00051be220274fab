package com.ixlefen;

/** A view whose expanded state an {@link ExpandableHelper} keeps. */
public interface ExpandableView {
}
