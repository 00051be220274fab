/*
 * Callback that receives an operation's outcome as an integer code and a message.
 */
package com.ixlefen;

public interface ResultCallback9 {
    void onResult(int code, String msg);
}
