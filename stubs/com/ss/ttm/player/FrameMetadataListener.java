// Stand-in for the video engine player frame metadata listener (a type only here).
package com.ss.ttm.player;

public interface FrameMetadataListener {
}
