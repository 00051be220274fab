package com.ixlefen;

public interface FramePrefetchStrategy {

    void onItemAction(ItemMatcher itemMatcher, FrameCache frameCache, AnimationFrameSource frameSource, int i);
}
