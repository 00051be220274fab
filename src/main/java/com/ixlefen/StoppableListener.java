/*
 * Callback interface with a single onStop method for stop notifications.
 */
package com.ixlefen;

public interface StoppableListener {

    void onStop();
}
