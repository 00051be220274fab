// Stand-in for androidx MenuItemCompat (not served by any reachable registry): passes calls to the platform MenuItem.
package androidx.core.view;

import android.view.MenuItem;

public final class MenuItemCompat {
    public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

    private MenuItemCompat() {
    }

    public static void setShowAsAction(MenuItem item, int actionEnum) {
        item.setShowAsAction(actionEnum);
    }
}
