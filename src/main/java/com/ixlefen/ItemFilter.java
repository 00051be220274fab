/*
 * A single-method predicate over TaggedRunnable items, supplied by subclasses.
 */
package com.ixlefen;

/**
 * 判断给定项是否通过过滤
 */
public abstract class ItemFilter {
    public abstract boolean accept(TaggedRunnable mergeInfo);
}
