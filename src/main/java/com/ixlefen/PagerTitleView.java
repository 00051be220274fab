package com.ixlefen;

/**
 * A tab title of a pager indicator: told when its page becomes the selected one or stops being
 * it, and how far the pager has scrolled into (onScroll) or out of (onSettle) its page.
 */
public interface PagerTitleView {

    void onStart(int index, int totalCount);

    void onEnd(int index, int totalCount);

    void onScroll(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onSettle(int index, int totalCount, float leavePercent, boolean leftToRight);
}
