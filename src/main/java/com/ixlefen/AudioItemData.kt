/*
 * Wraps an AudioEntity and turns each missing frame or time value into 0, with playId and stopId
 * starting as null.
 */
package com.ixlefen

import com.opensource.svgaplayer.proto.AudioEntity

class AudioItemData constructor(audioItem: AudioEntity) {
  val audioKey: String? = audioItem.audioKey
  val startFrame: Int = audioItem.startFrame ?: 0
  val endFrame: Int = audioItem.endFrame ?: 0
  val startTime: Int = audioItem.startTime ?: 0
  val totalTime: Int = audioItem.totalTime ?: 0

  var playId: Int? = null
  var stopId: Int? = null
}
