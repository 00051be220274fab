package com.ixlefen;

/** The answer of a device advertising id (OAID) lookup. */
public interface OAIDCallback {

    void onSuccess(String oaid);

    void onFailure(Exception exception);
}
