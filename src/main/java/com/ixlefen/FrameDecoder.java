package com.ixlefen;

import java.nio.ByteBuffer;

/**
 * Builds an AnimatedImage2 either from a whole buffer or from a position and frame index.
 */
public interface FrameDecoder {
  public AnimatedImage2 decodeBuffer(ByteBuffer byteBuffer, PlayerListener playerListener);
  public AnimatedImage2 decodeFrame(long pos, int index, PlayerListener playerListener);
}
