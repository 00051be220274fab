package com.galtedor.okdownload.i.i;

import java.io.IOException;

/**
 * A connection failure after which the download is retried.
 */
public class g extends IOException {

    public g(String message) {
        super(message);
    }
}
