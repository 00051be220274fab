// Stand-in for the shared layout code of the androidx RecyclerView layout managers: places items in lines of spans and scrolls them.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

abstract class LineLayoutManager extends RecyclerView.LayoutManager {
    int mOrientation;
    int mSpanCount = 1;
    int mAnchorPosition;
    int mAnchorOffset;
    int mPendingPosition = RecyclerView.NO_POSITION;
    int mPendingOffset;

    LineLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    int spanSize(int position) {
        return 1;
    }

    int lineStart(int position) {
        if (mSpanCount == 1) {
            return position;
        }
        int start = 0;
        for (int p = 0; p <= position; p = nextLine(p)) {
            start = p;
        }
        return start;
    }

    int nextLine(int start) {
        int count = getItemCount();
        int used = 0;
        int p = start;
        while (p < count) {
            int size = Math.max(1, Math.min(mSpanCount, spanSize(p)));
            if (used > 0 && used + size > mSpanCount) {
                break;
            }
            used += size;
            p++;
        }
        return Math.max(p, start + 1);
    }

    int spanIndexOf(int position) {
        int index = 0;
        for (int p = lineStart(position); p < position; p++) {
            index += Math.max(1, Math.min(mSpanCount, spanSize(p)));
        }
        return index;
    }

    boolean vertical() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    private int mainExtent() {
        return vertical() ? mHeight - getPaddingTop() - getPaddingBottom() : mWidth - getPaddingLeft() - getPaddingRight();
    }

    private int crossExtent() {
        return vertical() ? mWidth - getPaddingLeft() - getPaddingRight() : mHeight - getPaddingTop() - getPaddingBottom();
    }

    /** Measures the items of the line starting at start and, if place, adds and lays them out at offset; returns the line size. */
    int layoutLine(RecyclerView.Recycler recycler, int start, int offset, boolean place) {
        int end = nextLine(start);
        int cross = crossExtent();
        int size = 0;
        int span = 0;
        View[] views = new View[end - start];
        for (int p = start; p < end; p++) {
            View child = recycler.getViewForPosition(p);
            views[p - start] = child;
            if (place) {
                addView(child);
            } else {
                recycler.scrap(getRecyclerView().getChildViewHolder(child));
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect in = lp.mDecorInsets;
            getRecyclerView().getItemOffsets(child, in);
            int spans = Math.max(1, Math.min(mSpanCount, spanSize(p)));
            int crossSize = mSpanCount == 1 ? cross : cross * spans / mSpanCount;
            int h = in.left + in.right + lp.leftMargin + lp.rightMargin;
            int v = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
            if (vertical()) {
                child.measure(getChildMeasureSpec(crossSize, mWrapWidth && mSpanCount == 1, h, lp.width, false),
                        getChildMeasureSpec(mHeight - getPaddingTop() - getPaddingBottom(), mWrapHeight, v, lp.height, true));
                size = Math.max(size, child.getMeasuredHeight() + v);
            } else {
                child.measure(getChildMeasureSpec(mWidth - getPaddingLeft() - getPaddingRight(), mWrapWidth, h, lp.width, true),
                        getChildMeasureSpec(crossSize, mWrapHeight && mSpanCount == 1, v, lp.height, false));
                size = Math.max(size, child.getMeasuredWidth() + h);
            }
            lp.mSpanStart = span;
            span += spans;
        }
        if (place) {
            for (View child : views) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                Rect in = lp.mDecorInsets;
                int crossStart = cross * lp.mSpanStart / mSpanCount;
                int w = child.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin;
                int h = child.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin;
                if (vertical()) {
                    int l = getPaddingLeft() + crossStart;
                    int t = getPaddingTop() + offset;
                    layoutDecoratedWithMargins(child, l, t, l + w, t + h);
                } else {
                    int l = getPaddingLeft() + offset;
                    int t = getPaddingTop() + crossStart;
                    layoutDecoratedWithMargins(child, l, t, l + w, t + h);
                }
            }
        }
        return size;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            return;
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mAnchorPosition = Math.max(0, Math.min(mPendingPosition, count - 1));
            mAnchorOffset = mPendingOffset;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mAnchorPosition = lineStart(Math.min(mAnchorPosition, count - 1));
        if (!(vertical() ? mWrapHeight : mWrapWidth)) {
            scrollLines(0, recycler, state);
        }
        int extent = mainExtent();
        int offset = mAnchorOffset;
        for (int p = mAnchorPosition; p < count && offset < extent; p = nextLine(p)) {
            offset += layoutLine(recycler, p, offset, true);
        }
    }

    int scrollLines(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || getRecyclerView() == null) {
            return 0;
        }
        int crossed = 0;
        int pos = Math.min(mAnchorPosition, count - 1);
        int offset = mAnchorOffset - d;
        while (offset > 0 && pos > 0) {
            int p = lineStart(pos - 1);
            int size = layoutLine(recycler, p, 0, false);
            offset -= size;
            crossed -= size;
            pos = p;
        }
        offset = Math.min(offset, 0);
        while (true) {
            int size = layoutLine(recycler, pos, 0, false);
            int next = nextLine(pos);
            if (offset + size > 0 || next >= count) {
                break;
            }
            offset += size;
            crossed += size;
            pos = next;
        }
        int extent = mainExtent();
        int end = offset;
        int p = pos;
        while (p < count && end < extent) {
            end += layoutLine(recycler, p, 0, false);
            p = nextLine(p);
        }
        if (p >= count && end < extent) {
            offset += extent - end;
            while (offset > 0 && pos > 0) {
                int q = lineStart(pos - 1);
                int size = layoutLine(recycler, q, 0, false);
                offset -= size;
                crossed -= size;
                pos = q;
            }
            offset = Math.min(offset, 0);
        }
        int consumed = crossed + mAnchorOffset - offset;
        mAnchorPosition = pos;
        mAnchorOffset = offset;
        mScrolled += consumed;
        return consumed;
    }

    @Override
    public boolean canScrollVertically() {
        return vertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !vertical();
    }

    @Override
    boolean canScrollBy(int direction) {
        if (direction < 0) {
            return mAnchorPosition > 0 || mAnchorOffset < 0;
        }
        int last = RecyclerView.NO_POSITION;
        int end = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            last = Math.max(last, getPosition(c));
            end = Math.max(end, mainEnd(c));
        }
        return last < getItemCount() - 1 || end > mainSize() - (vertical() ? getPaddingBottom() : getPaddingRight());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return vertical() ? scrollLines(dy, recycler, state) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return vertical() ? 0 : scrollLines(dx, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        mPendingOffset = 0;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mSpanCount > 1) {
            return vertical() ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int mainStart(View c) {
        return vertical() ? getDecoratedTop(c) - ((RecyclerView.LayoutParams) c.getLayoutParams()).topMargin
                : getDecoratedLeft(c) - ((RecyclerView.LayoutParams) c.getLayoutParams()).leftMargin;
    }

    int mainEnd(View c) {
        return vertical() ? getDecoratedBottom(c) + ((RecyclerView.LayoutParams) c.getLayoutParams()).bottomMargin
                : getDecoratedRight(c) + ((RecyclerView.LayoutParams) c.getLayoutParams()).rightMargin;
    }

    int mainSize() {
        return vertical() ? mHeight : mWidth;
    }

    /** The first or last position shown wholly or in part, in the given span column or in any (column -1). */
    int findVisible(boolean first, boolean completely, int column) {
        int found = RecyclerView.NO_POSITION;
        int size = mainSize();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int s = mainStart(c);
            int e = mainEnd(c);
            boolean visible = completely ? s >= 0 && e <= size : e > 0 && s < size;
            int p = getPosition(c);
            if (!visible || (column >= 0 && ((RecyclerView.LayoutParams) c.getLayoutParams()).mSpanStart != column)) {
                continue;
            }
            if (found == RecyclerView.NO_POSITION || (first ? p < found : p > found)) {
                found = p;
            }
        }
        return found;
    }
}
