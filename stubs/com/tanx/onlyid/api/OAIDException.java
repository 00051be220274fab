// Stand-in for the OAID helper library failure.
package com.tanx.onlyid.api;

public class OAIDException extends Exception {

    public OAIDException(String message) {
        super(message);
    }
}
