/*
 * Holds a success flag, two messages, a time value and optional ActivityBean entries.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class TTDBConfigBean(
        var ok: Boolean?,
        var beforeDrawTime: Int?,
        var notifyMsg: String?,
        var drawMsg: String?,
        var activities: List<ActivityBean>?
)
