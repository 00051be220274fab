// Stand-in for the Tanx ad SDK: PlayerBufferingState.
package com.alimm.tanx.core.view.player.core;

public enum PlayerBufferingState {
}
