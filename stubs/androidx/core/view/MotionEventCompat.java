// Stand-in for androidx MotionEventCompat (not served by any reachable registry): passes calls to the platform MotionEvent.
package androidx.core.view;

import android.view.MotionEvent;

public final class MotionEventCompat {
    private MotionEventCompat() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
