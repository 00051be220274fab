// Stand-in for the ad code's protection runtime: its entry points answer every method id alike (0, false, 0L, null, nothing).
package com.baidu.protect.sdk;

public final class Abeea493da710e86f057a62a687a9b222071bade0 {
    private Abeea493da710e86f057a62a687a9b222071bade0() {
    }

    public static int i(int id, Object self, Object... args) {
        return 0;
    }

    public static boolean z(int id, Object self, Object... args) {
        return false;
    }

    public static long j(int id, Object self, Object... args) {
        return 0L;
    }

    public static Object l(int id, Object self, Object... args) {
        return null;
    }

    public static void v(int id, Object self, Object... args) {
    }
}
