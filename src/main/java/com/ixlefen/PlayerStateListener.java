/*
 * Notified with the player and its new state on each state change.
 */
package com.ixlefen;

import com.alimm.tanx.core.view.player.core.PlayerState;

public interface PlayerStateListener {
    void onPlayerStateChanged(Player2 player, PlayerState playerState);
}
