package com.galtedor.okdownload.i.i;

import java.io.IOException;

/**
 * A connection failure after which the download is retried.
 */
public class RetryException extends IOException {

    public RetryException(String message) {
        super(message);
    }
}
