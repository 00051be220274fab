/*
 * A checked exception type that only passes an optional detail message up to Exception.
 */
package net.galvirio.exception;

public class EpubException extends Exception {

    public EpubException() {
    }

    public EpubException(String detailMessage) {
        super(detailMessage);
    }
}
