package com.zalroro.ad.yzz.gson;

/**
 * A JSON text that does not parse.
 */
public class JsonSyntaxException extends RuntimeException {

    public JsonSyntaxException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
