/*
 * Scroll listener that records the first and last visible adapter positions while scrolling and,
 * once scrolling settles, tells a subclass whether the list sits at its bottom or its top.
 * onScrolled records the positions, choosing the layout manager kind on its first call and caching
 * it. onScrollStateChanged then compares those recorded positions with the item count. Subclasses
 * implement onReachBottom and onReachTop.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class OnRecycleViewScrollListener extends RecyclerView.OnScrollListener {
    public LayoutManagerType layoutManagerType;
    /**
     * Scratch array reused across scrolls for the staggered grid's last position in each span,
     * sized by the span count on first use.
     */
    public int[] lastPositions;
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    /**
     * Latest RecyclerView scroll state; 0 is SCROLL_STATE_IDLE.
     */
    public int scrollState = 0;

    public abstract void onReachBottom();

    public abstract void onReachTop();

    public enum LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout
    }

    /**
     * Returns the largest entry, so [3, 7, 5] gives 7; an empty array throws because positions[0]
     * is read first.
     */
    public final int findMax(int[] positions) {
        int max = positions[0];
        for (int position : positions) {
            if (position > max) {
                max = position;
            }
        }
        return max;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        // Index of the last adapter item, so with 20 items a recorded last visible position of 19
        // counts as the bottom.
        int itemCount = layoutManager.getItemCount() - 1;
        // Checked only when scrolling stops (state 0) and children are laid out, using positions
        // from the latest onScrolled call; a list that fits on one screen can report both bottom
        // and top.
        if (childCount > 0 && this.scrollState == 0 && this.lastVisiblePosition >= itemCount) {
            onReachBottom();
        }
        if (this.scrollState == 0 && this.firstVisiblePosition == 0) {
            onReachTop();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Resolved once and cached, so later calls skip the instanceof checks; an unsupported
        // manager throws on the first scroll.
        if (this.layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                this.layoutManagerType = LayoutManagerType.LinearLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                this.layoutManagerType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                this.layoutManagerType = LayoutManagerType.StaggeredGridLayout;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (this.layoutManagerType) {
            case LinearLayout: {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                this.lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                this.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                break;
            }
            case GridLayout: {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                this.lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                this.firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                break;
            }
            case StaggeredGridLayout: {
                // A staggered grid has one last visible position per span, so the largest of them
                // stands for the whole list.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (this.lastPositions == null) {
                    this.lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(this.lastPositions);
                this.lastVisiblePosition = findMax(this.lastPositions);
                break;
            }
            default:
                break;
        }
    }
}
