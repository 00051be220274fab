/*
 * Keeps reusable ad container views in one process-wide pool, grouped by slot id in a SparseArray
 * of LinkedList queues; recycleView files a view under the Int in its tag, and acquireView later
 * takes the oldest view filed under that slot.
 */
package com.ixlefen

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import java.util.LinkedList

/**
 * 全局广告容器池
 * 设计为全局单例，确保广告容器全局复用
 *
 * 使用方式：
 * 1. acquireView(slotId) - 从池中获取广告容器
 * 2. recycleView(adView) - 回收广告容器到池中
 */
object AdViewPool {
    private val adViewPool = SparseArray<LinkedList<View>>()

    /**
     * 清空广告容器池
     */
    fun clearPool() {
        adViewPool?.clear()
    }

    /**
     * 从池中获取广告容器
     * @param slotId 广告位ID，用于缓存key
     * @return 可复用的广告容器，如果池中没有则返回null
     */
    fun acquireView(slotId:Int): ViewGroup? {

        var list = adViewPool.get(slotId)
        if (!list.isNullOrEmpty()) {
            val view = list.poll()
            return if (view is ViewGroup) view else null
        }
        return null

    }

    /**
     * 回收广告容器到池中，以容器的tag作为广告位ID
     * @param adView 要回收的容器
     */

    fun recycleView(adView: View) {
        // 获取缓存
        val cacheAdKey = adView.tag as Int
        // The tag must be an Int or the cast above throws; recycling the same view twice queues it
        // twice.
        var list = adViewPool.get(cacheAdKey )

        if (list==null){
            list = LinkedList<View>()
            adViewPool.put(cacheAdKey, list)
        }

        list.add(adView)

    }
}
