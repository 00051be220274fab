/*
 * Reads remotely tuned reading and advertising settings as strings through getConfigString and
 * turns them into ints or booleans. Each getter falls back to its own fixed default when the value
 * is empty, is not a number, or the lookup throws. consumeTimes and setIntValue keep per-key
 * countdowns and plain int values in shared preferences. Every method uses the application context
 * from GlobalConfig except getConfigString and needAddBookToShelf, which take one from the caller.
 * A single shared instance is built lazily.
 */
package com.sollalix.zhuishushenqi.util

import android.content.Context
import com.ixlefen.GlobalConfig
import com.ixlefen.SharedPreferencesUtil

class UmengReaderConfig {
    companion object {
        @JvmStatic
        val instance: UmengReaderConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UmengReaderConfig()
        }
    }


    /**
     * 消耗一次 如果消耗完 返回true 否则 返回false
     */
    fun consumeTimes(key: String?, defaultValue: Int): Boolean {
        if (key.isNullOrEmpty()) {
            return false
        }
        // Reads the stored count with defaultValue as the fallback, subtracts one and writes it
        // back. With a default of 3 the calls store 2, 1 and 0, so only the third returns true; a
        // later call stores -1 and returns false.
        val value = SharedPreferencesUtil.getInt2(
            GlobalConfig.getInstance().context, key, defaultValue
        ) - 1
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().context, key, value)
        return value == 0
    }

    //书籍封面左下角标开关 1：开 0：关
    fun isBookCoverLeftCornerEnabled(): Boolean {
        return try {
            val context = GlobalConfig.getInstance().context
            // Only the exact string "1" turns the corner on; an empty value or any failure in the
            // lookup leaves it off.
            val status = getConfigString(context, "online_book_cover_left_corner_switch")
            "1" == status
        } catch (exception: Exception) {
            false
        }
    }


    /**
     * The online parameter is read with an empty default and cast to String, so a non-string value
     * throws here. Every getter in this class except needAddBookToShelf catches that and returns
     * its default.
     */
    fun getConfigString(context: Context, key: String) =
        SharedPreferencesUtil.getOnlineParam(context, key, "") as String


    /**
     * 读者试读多少章显示广告, 默认10
     */
    fun getAdvertChapterNumber(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            // Unlike the other int getters there is no empty check. An empty string makes toInt
            // throw, and the catch then returns 10, as it does for any text that is not an
            // integer.
            getConfigString(
                context, "online_need_user_show_advert_chapter_number"
            ).toInt()
        } catch (e: Exception) {
            10
        }
    }


    /** 手动点击n次之后展示广告 */
    fun getHandClickTimes(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val times = getConfigString(
                context, "online_hand_click_times"
            )
            // An empty value returns 2 directly; a non-numeric one such as "abc" throws
            // NumberFormatException, and the catch returns the same 2.
            if (times.isNotEmpty()) {
                return times.toInt()
            } else {
                2
            }
        } catch (e: Exception) {
            2
        }
    }


    /**
     * 付费书 完全免广告章节顺序
     */
    fun getPaidBookAdFreeChapterOrder(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val order = getConfigString(
                context, "online_paid_book_show_advert_free_chapter_order"
            )
            if (order.isNotEmpty()) {
                return order.toInt()
            } else {
                5
            }
        } catch (e: Exception) {
            5
        }
    }


    /**
     * 用户行为上报最大天数
     */
    fun getReadEventUploadDays(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val days = getConfigString(
                context, "user_read_event_upload_days"
            )
            if (days.isNotEmpty()) {
                return days.toInt()
            } else {
                7
            }
        } catch (e: Exception) {
            7
        }
    }

    //阅读进度提醒开关(1.打开 0.关闭)
    fun getReadNotificationSwitch(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val switch = getConfigString(
                context, "online_read_notification_switch"
            )
            // The parsed number is returned as is, so values other than 1 and 0 pass through
            // unchanged; an empty or unparsable value gives 0.
            if (switch.isNotEmpty()) {
                return switch.toInt()
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }


    /**
     * 首次弹出提示框的章节号
     */
    fun getRemindVipFirst(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val first = getConfigString(
                context, "online_remind_vip_first"
            )
            if (first.isNotEmpty()) {
                return first.toInt()
            } else {
                5
            }
        } catch (e: Exception) {
            5
        }
    }

    /**
     * 第二次弹出提示框的章节号
     */
    fun getRemindVipSecond(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val second = getConfigString(
                context, "online_remind_vip_second"
            )
            if (second.isNotEmpty()) {
                return second.toInt()
            } else {
                3
            }
        } catch (e: Exception) {
            3
        }
    }


    /**
     * 会员提醒开关
     */
    fun isRemindVipEnabled(): Boolean {
        return try {
            val context = GlobalConfig.getInstance().context
            val status = getConfigString(
                context, "online_remind_vip_switch"
            )
            "1" == status
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * 福利章节多久免广告
     */
    fun getRewardNoAdFreeTime(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val rewardNoAdFreeTime = getConfigString(
                context, "online_reward_no_ad_free_time"
            )
            if (rewardNoAdFreeTime.isNotEmpty()) {
                return rewardNoAdFreeTime.toInt()
            } else {
                10
            }
        } catch (e: Exception) {
            10
        }
    }

    fun getRewardNoAdFreeTimeRaw(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val rewardNoAdFreeTime = getConfigString(
                context, "online_reward_no_ad_free_time"
            )
            // Reads the same key as getRewardNoAdFreeTime but falls back to 0 instead of 10, so an
            // unset or bad value reads as 0 here and as 10 there.
            if (rewardNoAdFreeTime.isNotEmpty()) {
                rewardNoAdFreeTime.toInt()
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }


    /**
     * 用户每日阅读达到时长之后, 上传用户阅读状态
     */
    fun getUserReadDailySeconds(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val seconds = getConfigString(
                context, "online_user_read_daily_second"
            )
            if (seconds.isNotEmpty()) {
                return seconds.toInt()
            } else {
                120
            }
        } catch (e: Exception) {
            120
        }
    }


    /**
     * 翻页后多久再拉用户的状态
     */
    fun getUploadTurnPageNumbers(): Int {
        return try {
            val context = GlobalConfig.getInstance().context
            val number = getConfigString(
                context, "upload_user_turn_page_numbers"
            )
            if (number.isNotEmpty()) {
                return number.toInt()
            } else {
                10
            }
        } catch (e: Exception) {
            10
        }
    }

    /**
     * wbl sdk 是否关闭(配置为0时关闭)
     */
    fun isWblSdkDisabled(): Boolean {
        return try {
            val context = GlobalConfig.getInstance().context
            val status = getConfigString(
                context, "online_wbl_sdk_switch"
            )
            "0" == status
        } catch (exception: Exception) {
            false
        }
    }


    /**
     * 是否需要加入书架
     */
    fun needAddBookToShelf(
        context: Context, strategyId: Int, isStartRead: Boolean
    ): Boolean {
        // isStartRead picks between two separate threshold keys.
        val chaptersString = if (isStartRead) {
            getConfigString(
                context, "online_chapters_need_user_addbook_to_shelf"
            )
        } else {
            getConfigString(
                context, "online_chapters_need_user_addbook_to_shelf_main"
            )
        }
        // An empty threshold means never ask. Otherwise the answer is true once strategyId reaches
        // the threshold: with "3" and strategyId 5, 3 <= 5 gives true, and strategyId 2 gives
        // false.
        return if (chaptersString == "") {
            false
        } else chaptersString.toInt() <= strategyId
    }


    /**
     * 记录对应的数值
     */
    fun setIntValue(key: String?, value: Int) {
        // A null or empty key is ignored, the same guard consumeTimes uses, so nothing is written
        // under an empty name.
        if (key.isNullOrEmpty()) return
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().context, key, value)
    }
}
