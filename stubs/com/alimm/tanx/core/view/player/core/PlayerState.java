// Stand-in for the Tanx ad SDK's PlayerState: the states of the ad video player.
package com.alimm.tanx.core.view.player.core;

public enum PlayerState {
    IDLE,
    INITIALIZED,
    PREPARING,
    PREPARED,
    STARTED,
    PAUSED,
    STOPPED,
    ERROR,
    COMPLETED,
    END
}
