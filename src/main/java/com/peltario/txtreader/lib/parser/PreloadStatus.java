/*
 * Preload states, each with an int code from 0 for the default state up to 3 for success.
 */
package com.peltario.txtreader.lib.parser;

public enum PreloadStatus {
    PRELOAD_NORMAL(0),//默认状态
    PRELOAD_START(1),
    PRELOAD_FAIL(2),
    PRELOAD_SUCCESS(3);
    public int type;

    private PreloadStatus(int type) {
        this.type = type;
    }
}
