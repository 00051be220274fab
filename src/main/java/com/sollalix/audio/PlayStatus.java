/*
 * Playback states that the player service reports and switches between.
 */
package com.sollalix.audio;

public enum PlayStatus
{
    IDLE, LOADING, STOP, PLAYING, PAUSE
}
