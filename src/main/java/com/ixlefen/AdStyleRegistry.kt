package com.ixlefen

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.background.ReaderBg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The reader's background: a paper (theme index, FeatureSwitch's background mode) or a VIP skin
 * (skin index, FeatureSwitch's VIP background mode, -1 for none). A reader without VIP may try a
 * skin for the rest of the day.
 */
object AdStyleRegistry {
    /** The paper whose colours each VIP skin shares, by skin index. */
    private val skinCovers = intArrayOf(0, 1, 5, 6)
    private val skinNames = arrayOf("少年侠客", "绿野仙踪", "十里桃花", "星际科幻")

    @JvmField
    val themeMode = ThemeMode

    /** The skin in use, as FeatureSwitch last stored it. */
    var vipBackgroundMode: Int = -1
        get() = FeatureSwitch.getVipBackgroundMode()

    @JvmStatic
    fun getCoverIndex(skin: Int): Int = skinCovers[skin]

    object ThemeMode {
        /** The settings panel's backgrounds and the more-backgrounds dialog's, in their adapters' order: a paper as its index, a skin as -1 - its index. */
        private val panelKeys = intArrayOf(0, 1, 3, -3, -4)
        private val dialogKeys = intArrayOf(0, -1, 1, -2, 5, -3, 6, -4, 3, 2, 4)

        /** The theme index whose colours the page uses now. */
        val currentMode: Int
            get() {
                val skin = FeatureSwitch.getVipBackgroundMode()
                return if (skin >= 0) getCoverIndex(skin) else FeatureSwitch.getBackgroundMode()
            }

        private fun currentKey(): Int {
            val skin = FeatureSwitch.getVipBackgroundMode()
            return if (skin >= 0) -1 - skin else FeatureSwitch.getBackgroundMode()
        }

        private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

        @JvmStatic
        fun currentThemeIndex(): Int = currentMode

        @JvmStatic
        fun getSelectedIndex(): Int = panelKeys.indexOf(currentKey())

        fun selectedBgIndex(): Int = dialogKeys.indexOf(currentKey())

        /** Whether the new backgrounds' dot of the settings panel has been seen. */
        @JvmStatic
        fun isDotDismissed(): Boolean = FeatureSwitch.isFlag("reader_bg_dot_dismissed")

        /** A skin tried today stays usable until the day ends. */
        @JvmStatic
        fun isUnlocked(skin: Int): Boolean =
            skin >= 0 && today() == SharedPrefs.getInstance().getString("reader_bg_trial_day_$skin", "")

        /** Whether a reader without VIP can still start today's trial of this skin. */
        fun isTrialAvailable(skin: Int): Boolean = !isUnlocked(skin)

        /** The skin in use can no longer be used: the page goes back to its paper and the reader is told. */
        @JvmStatic
        fun handleLocked(skin: Int, activity: Activity?) {
            if (skin < 0) return
            FeatureSwitch.setVipBackgroundMode(-1)
            if (activity is FragmentActivity) {
                VipBgDialogFragment.show(activity.supportFragmentManager, skinNames[skin], 1)
            }
        }

        /** Opening the more-backgrounds dialog: the dot is seen, and a skin whose day has ended is given up. */
        fun checkBgState() {
            FeatureSwitch.setFlag("reader_bg_dot_dismissed", true)
            val skin = FeatureSwitch.getVipBackgroundMode()
            if (skin >= 0 && !UserHelper.getInstance().isVip() && !isUnlocked(skin)) {
                FeatureSwitch.setVipBackgroundMode(-1)
            }
        }

        /** Puts the chosen background on the page; a skin chosen without VIP starts today's trial. */
        @JvmStatic
        fun selectBg(bg: ReaderBg, activity: ReaderNewActivity): Boolean {
            val skin = bg.actualVipIndex
            if (skin < 0) {
                FeatureSwitch.setVipBackgroundMode(-1)
                activity.readerConfig.setThemeColor(bg.actualIndex)
                return true
            }
            if (!UserHelper.getInstance().isVip() && !isUnlocked(skin)) {
                SharedPrefs.getInstance().putString("reader_bg_trial_day_$skin", today())
                VipBgDialogFragment.show(activity.supportFragmentManager, skinNames[skin], 0)
            }
            activity.readerConfig.setBackgroundColor(skin)
            return true
        }
    }
}
