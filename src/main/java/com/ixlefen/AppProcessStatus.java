package com.ixlefen;

import java.util.ArrayList;
import java.util.List;

/** The process names RunningProcessChecker looks for, and the status it found. */
public final class AppProcessStatus {

    private static volatile int status;

    /** The comma-separated process names to look for: this app configures none. */
    public static String getNameSource() {
        return "";
    }

    /** The names in a comma-separated list, blanks dropped. */
    public static List<String> getProcessNames(String source) {
        List<String> names = new ArrayList<>();
        for (String name : source.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    /** 0: none of the processes runs, 2: one runs, 1: one of a system app runs. */
    public static void setStatus(int value) {
        status = value;
    }
}
