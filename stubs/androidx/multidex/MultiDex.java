// Stand-in for androidx MultiDex (not served by any reachable registry): nothing to install, the runtime loads every dex file itself.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
