// Stand-in for androidx StaggeredGridLayoutManager (not served by any reachable registry): lays items out in span columns, row by row.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends LineLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation);
        mSpanCount = Math.max(1, spanCount);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        return find(into, true, false);
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        return find(into, false, false);
    }

    public int[] findFirstCompletelyVisibleItemPositions(int[] into) {
        return find(into, true, true);
    }

    public int[] findLastCompletelyVisibleItemPositions(int[] into) {
        return find(into, false, true);
    }

    private int[] find(int[] into, boolean first, boolean completely) {
        if (into == null) {
            into = new int[mSpanCount];
        } else if (into.length < mSpanCount) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count.");
        }
        for (int i = 0; i < mSpanCount; i++) {
            into[i] = findVisible(first, completely, i);
        }
        return into;
    }
}
