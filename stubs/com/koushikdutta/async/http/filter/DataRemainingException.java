// Stand-in for AndroidAsync DataRemainingException (not served as a JVM library): data was left over when a stream ended.
package com.koushikdutta.async.http.filter;

public class DataRemainingException extends Exception {
    public DataRemainingException(String message, Exception cause) {
        super(message, cause);
    }
}
