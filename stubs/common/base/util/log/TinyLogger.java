// Stand-in for the tiny plugin runtime's TinyLogger (not served by any reachable registry): writes to the Android log.
package common.base.util.log;

import android.util.Log;

public class TinyLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
