/*
 * An IOException subtype, so any IOException handler catches it, with an optional detail message.
 */
package net.galvirio.exception;

import java.io.IOException;

public class EpubIOException extends IOException {

    public EpubIOException() {

    }

    public EpubIOException(String detailMessage) {
        super(detailMessage);
    }
}
