/*
 * Declares a gesture lifecycle with start, pause, resume, stop and reset callbacks, plus a move
 * callback that takes x and y.
 */
package com.ixlefen;

public interface GestureController
{

    void onStart();

    void onPause();

    void onMove(float x, float y);

    void onResume();

    void onStop();

    void reset();
}
