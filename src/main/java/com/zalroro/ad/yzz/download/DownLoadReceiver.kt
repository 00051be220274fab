/*
 * Handles broadcasts by first reporting each one to the Sensors Analytics push auto-track helper
 * and then passing the receiver, context and intent to a static call.
 */
package com.zalroro.ad.yzz.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 下载广播监听器
 */
class DownLoadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Context and intent may both be null and go unchanged to this tracking call and the call
        // after it.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // 处理逻辑由加固 SDK 在运行时执行
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14686, this, context, intent)
    }
}
