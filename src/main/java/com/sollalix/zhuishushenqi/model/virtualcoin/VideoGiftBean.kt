/*
 * Wraps a success flag, message and optional VideoGiftDataBean payload.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class VideoGiftBean(
        var ok: Boolean?,
        var msg: String?,
        var data: VideoGiftDataBean?
)
