// Stand-in for the Tanx ad SDK: PlayerState.
package com.alimm.tanx.core.view.player.core;

public enum PlayerState {
}
