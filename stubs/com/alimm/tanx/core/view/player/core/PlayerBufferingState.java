// Stand-in for the Tanx ad SDK's PlayerBufferingState: the buffering states of the ad video player.
package com.alimm.tanx.core.view.player.core;

public enum PlayerBufferingState {
    BUFFERING_START
}
