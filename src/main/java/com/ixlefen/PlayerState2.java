/*
 * Exposes a player's status, its listener set and a switch for notifying them.
 */
package com.ixlefen;

import com.sollalix.audio.PlayStatus;

import java.util.Set;

public interface PlayerState2 {
    void setNotifyEnabled(boolean enable);

    boolean isNotifyEnabled();

    Set<PlaybackListener> getListeners();

    PlayStatus getStatus();
}
