/*
 * Load status with int codes 1 to 3, without PreloadStatus's default state.
 */
package com.peltario.txtreader.lib.reader;

public enum Status {
    START(1),
    FAIL(2),
    SUCCESS(3);
    public int type;

    private Status(int type) {
        this.type = type;
    }

}
