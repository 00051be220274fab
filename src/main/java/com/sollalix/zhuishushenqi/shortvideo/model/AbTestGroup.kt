package com.sollalix.zhuishushenqi.shortvideo.model

import com.ixlefen.ConfigManager
import com.sollalix.zhuishushenqi.shortvideo.manager.AbTestUser

/**
 * The short-video experiment: which group (A to D) the user is in and the group's numbers, read
 * from the app config with plain defaults (group A, 10 free episodes, batches of 10).
 */
object AbTestGroup {
    @JvmStatic
    fun getUser(): AbTestUser {
        val index = ConfigManager.getInstance().getInt("short_video_ab_group", 0)
        return AbTestUser.values()[index.coerceIn(0, AbTestUser.values().size - 1)]
    }

    @JvmStatic
    fun getFreeChapterCount(): Int = ConfigManager.getInstance().getInt("short_video_free_count", 10)

    /** The first VIP episode for groups C and D. */
    @JvmStatic
    fun getVipStart(): Int = ConfigManager.getInstance().getInt("short_video_vip_start", getFreeChapterCount())

    /** Episodes bought or unlocked together. */
    @JvmStatic
    fun getBatchSize(): Int = ConfigManager.getInstance().getInt("short_video_batch_size", 10)

    /** Episodes one ad unlocks. */
    @JvmStatic
    fun getUnlockRangeSize(): Int = ConfigManager.getInstance().getInt("short_video_unlock_range", getBatchSize())

    @JvmStatic
    fun isDrawAdEnabled(): Boolean = ConfigManager.getInstance().getBoolean("short_video_draw_ad", false)

    /** Whether a feed (draw) ad is loading or showing among the episodes. */
    object DrawAdState {
        @Volatile
        var drawAdActive: Boolean = false

        fun setActive(active: Boolean) {
            drawAdActive = active
        }
    }
}
