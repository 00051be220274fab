package com.ixlefen;

import java.nio.ByteBuffer;

/**
 * Builds an AnimatedImage either from a whole buffer or from a position and frame index.
 */
public interface FrameDecoder {
  public AnimatedImage decodeBuffer(ByteBuffer byteBuffer, PlayerListener playerListener);
  public AnimatedImage decodeFrame(long pos, int index, PlayerListener playerListener);
}
