/*
 * Picks which banner guide to show and the text for it. Type 1 gets the VIP description; every
 * other value, including the fallback 0, gets the video description.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
import java.util.Random
import kotlin.jvm.JvmStatic

object BannerGuideHelper {
    @JvmStatic
    fun getBannerGuideDesc(type: Int): String {
        return if (type == 1) DimenUtil.formatText(ReaderAdManager.getInstance().mBannerGuideVipDesc) else DimenUtil.formatText(ReaderAdManager.getInstance().mBannerGuideVideoDesc)
    }

    @JvmStatic
    fun getType(): Int {
        val type = if(ReaderAdManager.getInstance().isBannerGuideRandomType) {
            // nextInt(100) gives 0..99, so with mBannerGuideVipRandomNum = 30 the values 0..29
            // give type 1, which is about 30% of calls.
            if (Random().nextInt(100) < ReaderAdManager.getInstance().mBannerGuideVipRandomNum) {
                1
            } else {
                2
            }
        } else {
            // If belowBannerType cannot be parsed as an Int, the type is 0.
            try {
                ReaderAdManager.getInstance().belowBannerType.toInt()
            }catch (e:Exception){
                0
            }
        }
        return type
    }
}
