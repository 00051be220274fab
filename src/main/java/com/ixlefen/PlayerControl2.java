/*
 * Declares playback control: a listener, prepare, start, pause, stop returning a boolean, release,
 * reset and setting progress.
 */
package com.ixlefen;

public interface PlayerControl2 {

    void setListener(ApiResponse listener);

    void prepare();

    void start();

    void pause();

    boolean stop();

    void release();


    void reset();


    void setProgress(double progress2);

}
