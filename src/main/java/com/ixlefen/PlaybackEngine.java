/*
 * Contract for an audio player. It starts a PlayableItem through playAt, controls resume, stop,
 * seeking, speed and looping, reports status, duration and progress, and keeps a set of listeners.
 */
package com.ixlefen;

import com.sollalix.audio.PlayStatus;

public interface PlaybackEngine {
  boolean setLooping(boolean loop);

  boolean isPlaying2();

  void addListener(PlaybackListener listener);

  void removeListener(PlaybackListener listener);

  boolean playAt(PlayableItem book, int i);

  boolean resume();

  boolean stop();

  PlayStatus getStatus();

  int getDuration();

  boolean seekTo2(int target);

  int getProgress();

  boolean setSpeed(float speed);
}
