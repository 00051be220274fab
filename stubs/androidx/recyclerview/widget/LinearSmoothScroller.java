// Stand-in for androidx LinearSmoothScroller (not served by any reachable registry): names the target a list moves to.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public LinearSmoothScroller(Context context) {
    }

    /** Milliseconds that a move of dx pixels takes while it slows down. */
    protected int calculateTimeForDeceleration(int dx) {
        return (int) Math.ceil(Math.abs(dx) * 0.25);
    }
}
