package com.galtedor.okdownload.i.i;

import java.io.IOException;

/**
 * Signals that a download task was interrupted; {@link #SIGNAL} is the one instance thrown.
 */
public class InterruptException extends IOException {

    public static final InterruptException SIGNAL = new InterruptException();

    private InterruptException() {
        super("interrupted");
    }
}
