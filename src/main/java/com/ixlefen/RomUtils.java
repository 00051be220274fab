package com.ixlefen;

import android.os.Build;

/** Which maker's system the phone runs, told by its manufacturer name. */
public final class RomUtils {

    private static boolean madeBy(String... names) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmui() {
        return madeBy("huawei", "honor");
    }

    public static boolean isMiui() {
        return madeBy("xiaomi");
    }

    public static boolean isFlyme() {
        return madeBy("meizu");
    }

    public static boolean isOppo() {
        return madeBy("oppo");
    }

    public static boolean isQiku360() {
        return madeBy("qiku", "360");
    }
}
