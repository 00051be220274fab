/*
 * Static entry points that take a FrameMetadataListener plus frame info, SEI data or raw frame
 * bytes. Every body is empty, so no call reaches the listener.
 */
package com.ixlefen;

import com.ss.ttm.player.FrameMetadataListener;

import java.nio.ByteBuffer;
import java.util.Map;

public final class FrameMetadataCallbacks {

   public static void onFrameInfo(FrameMetadataListener listener, int vtype, long pts, long clock, Map metaData) {
   }

   public static void onSeiData(FrameMetadataListener listener, long pts, String data) {
   }

   public static void onFrameData(FrameMetadataListener listener, ByteBuffer data) {
   }
}
