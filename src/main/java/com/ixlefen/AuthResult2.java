/*
 * Callback with a success path carrying data and a failure path carrying a message.
 */
package com.ixlefen;

public interface AuthResult2 {

    void onSuccess(Object data);

    void onFailed(String msg);

}
