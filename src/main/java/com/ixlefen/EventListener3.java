/*
 * Declares a single callback that receives a Player2 with integer type and status codes.
 */
package com.ixlefen;

public interface EventListener3 {

    void onEvent(Player2 mp, int type, int status);
}
