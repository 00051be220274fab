/*
 * Contract for controlling a video ad player and creating its view.
 */
package com.ixlefen;

import android.view.View;

public interface PlayerControl {

    void play();

    void pause();

    boolean isMute();

    void stop();

    View createView(VideoAdListener listener);
}
