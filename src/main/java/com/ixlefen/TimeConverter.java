/*
 * Contract for comparing a virtual and an audio timestamp, and for converting a videoFrameScale
 * value to a timestamp.
 */
package com.ixlefen;

public interface TimeConverter {
   int compareTimestamps(long virtualUs, long audioUs);

   long toTimestamp(long videoFrameScale);
}
