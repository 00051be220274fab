// Stand-in for androidx ContextThemeWrapper (not served by any reachable registry): the platform ContextThemeWrapper under this name.
package androidx.appcompat.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
