// Stand-in for androidx LinearLayoutManager (not served by any reachable registry): lays items out in one row or column.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends LineLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, VERTICAL, false);
    }

    public void setOrientation(int orientation) {
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setRecycleChildrenOnDetach(boolean recycleChildrenOnDetach) {
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false, -1);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false, -1);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true, -1);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true, -1);
    }
}
