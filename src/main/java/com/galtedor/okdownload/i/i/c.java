package com.galtedor.okdownload.i.i;

import java.io.IOException;

/**
 * Signals that a download task was interrupted; {@link #a} is the one instance thrown.
 */
public class c extends IOException {

    public static final c a = new c();

    private c() {
        super("interrupted");
    }
}
