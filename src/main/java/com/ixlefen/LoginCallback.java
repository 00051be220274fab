/*
 * Receives a login's outcome: an AuthResult2 on success, or an error message.
 */
package com.ixlefen;

public interface LoginCallback {
    void onSuccess(AuthResult2 authResult);

    void onError(String message);
}
