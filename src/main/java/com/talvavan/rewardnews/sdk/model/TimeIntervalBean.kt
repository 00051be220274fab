/*
 * Serializable pair of integer intervals, one for valid exposure and one for mistaken clicks.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 时间策略间隔
 */
class TimeIntervalBean(
    /**
     * 有效曝光时间
     */
    val exposureInterval: Int,
    /**
     * 误点时间
     */
    val mistakeInterval: Int
) : Serializable {

    companion object {
        private const val serialVersionUID = -12L
    }

}
