package com.ixlefen;

import com.alimm.tanx.core.request.TanxPlayerError;

/**
 * Lets a listener decide, per error, whether the player handles it.
 */
public interface PlayerErrorListener {
    /**
     * Returns whether the player should handle the error.
     *
     * @param player player
     * @param e      error
     * @return true if the player should handle the error
     */
    public boolean shouldHandleError(Player2 player, TanxPlayerError e);
}
