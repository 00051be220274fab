/*
 * Provides a static player-event hook whose body is empty, so calls have no effect.
 */
package com.ixlefen;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttm.player.TraitObject;

public final class PlayerEventHelper {
    public static void onPlayerEvent(MediaPlayer player, int playNum, TraitObject traitObject) {
    }
}
