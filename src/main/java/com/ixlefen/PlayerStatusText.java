/*
 * Maps player and buffering states of the ad player core to short lowercase status labels.
 */
package com.ixlefen;

import com.alimm.tanx.core.view.player.core.PlayerBufferingState;
import com.alimm.tanx.core.view.player.core.PlayerState;

public class PlayerStatusText {

    public static String playerStateText(PlayerState playerState) {
        // Any state not listed below, including null, falls through to "unknown".
        String text = "unknown";
        // Idle, initialized and preparing all read as "preparing". Paused and stopped both give
        // "pausing", and completed and end both give "end".
        if (playerState == PlayerState.IDLE || playerState == PlayerState.INITIALIZED || playerState == PlayerState.PREPARING) {
            text = "preparing";
        } else if (playerState == PlayerState.PREPARED) {
            text = "ready";
        } else if (playerState == PlayerState.STARTED) {
            text = "playing";
        } else if (playerState == PlayerState.PAUSED) {
            text = "pausing";
        } else if (playerState == PlayerState.STOPPED) {
            text = "pausing";
        } else if (playerState == PlayerState.ERROR) {
            text = "error";
        } else if (playerState == PlayerState.COMPLETED || playerState == PlayerState.END) {
            text = "end";
        }
        return text;
    }

    public static String bufferingStateText(PlayerBufferingState bufferingState) {
        // Only BUFFERING_START gives "buffering". Every other value, including null, reports
        // "playing".
        if (bufferingState == PlayerBufferingState.BUFFERING_START) {
            return "buffering";
        } else {
            return "playing";
        }
    }

}
