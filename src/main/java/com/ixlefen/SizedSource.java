/*
 * Extends ExtrasProvider with a PlaybackState source plus width and height.
 */
package com.ixlefen;

public interface SizedSource extends ExtrasProvider {
    PlaybackState getSource();

    int getHeight();

    int getWidth();
}
