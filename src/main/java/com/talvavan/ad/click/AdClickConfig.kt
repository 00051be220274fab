/*
 * Holds the settings for ad clicks: keyword lists, guide and reward copywriting, time limits in
 * seconds, reward lengths in minutes and guide rates. It also classifies a suggestion string
 * against three of those lists. The three check methods follow one rule. An empty or null
 * suggestion gives false, and so does a null or empty list. Otherwise the result is true on the
 * first non-empty entry that the suggestion contains, ignoring case.
 */
package com.talvavan.ad.click

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy cover every constructor parameter. Being
 * Serializable, the whole config can be written and read as one object, so every list passed in
 * must also be serializable.
 */
data class AdClickConfig(
        // 电商关键词
        val businessKeywords: List<String>? = null,
        // 激活关键词
        val keywords: List<String>? = null,
        // 落地页文案
        val landingPageCopywriting: String?,

        // 视频点击跳转落地页应在第xx秒内，否则为视频无效点击（0位不判断，单位：秒）
        val landingPageBackSeconds: Int,
        val landingPageBackSecondsVideo: Int,
        // 视频激活点击引导文案
        val activateClickCopywriting: String?,
        // 视频激活浏览引导文案
        val activateViewCopywriting: String?,
        // 视频落地页浏览时长（0：不启用 单位：秒）
        val landingPageViewSeconds: Int,
        // 视频落地页浏览奖励（0：不启用 单位：分钟）
        val landingPageViewRewardMinutes: Int,
        // 视频激活浏览时长（0：不启用 单位：秒）
        val activateViewSeconds: Int,
        // 视频激活浏览奖励（0：不启用 单位：分钟）
        val activateViewRewardMinutes: Int,
        // 激活APP深度浏览引导文案
        val activateViewRewardCopywriting: String?,
        // 落地页深度浏览引导文案
        val landingPageViewRewardCopywriting: String?,

        /* 试玩 start */

        // 试玩引导文案
        val tryPlayCopywriting: String? = "",
        // 试玩下载引导文案
        val tryPlayInstallCopywriting: String? = "",
        // 试玩安装失败文案
        val tryPlayInstallFailCopywriting: String? = "",
        // 试玩失败文案
        val tryPlayFailCopywriting: String? = "",
        // 试玩成功文案
        val tryPlaySuccessCopywriting: String? = "",
        // 试玩任务时间（秒）
        val tryPlayTaskSeconds: Int = 0,
        // 试玩时长奖励
        val tryPlayRewardMinutes: Int = 0,
        // 渠道广告点击后，视频广告屏蔽时长（秒）
        val downloadVideoDisableSeconds: Int = 0,
        // 渠道广告点击后，图片广告时长（秒）
        val downloadImgDisableSeconds: Int = 0,
        /* 试玩 end */

        /* 点击引导 start */

        // 点击引导比例
        val landingPageGuideRate: Int = 0,

        // 点击引导文案
        val landingPageClickGuideCopywriting: String? = "",
        // 试玩点击引导比例（0：不启用 单位：%）

        val tryPlayGuideRate: Int = 0,
        // 试玩点击引导文案
        val tryPlayClickGuideCopywriting: String? = "",
        val goldCoinTaskRate: Int = 0,//金币浏览任务引导点击比例
        val goldCoinClickGuideCopywriting: String? = "",//金币浏览任务引导点击文案
        val goldCoinViewGuideCopywriting: String? = "",//金币浏览任务时间未达到时引导文案
        val goldCoinRewardCopywriting: String? = "",//金币浏览任务时间达到时间时奖励文案
        val activateClickGuideCopywriting: String? = "",//激活点击引导文案
        val activateViewGuideCopywriting: String? = "",//激活浏览任务时间未达到时引导文案
        val activateRewardCopywriting: String? = "",//激活浏览任务时间达到时间时奖励文案
        val downloadClickGuideCopywriting: String? = "",//下载点击引导文案
        val downloadViewGuideCopywriting: String? = "",//下载浏览任务时间未达到时引导文案
        val downloadSetupGuideCopywriting: String? = "",//下载开始安装引导文案
        val downloadPlayRewardCopywriting: String? = "",//下载播放时长奖励弹框文案

        // 敏感词过滤
        val sensitiveWords: List<String>? = null
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from computing a new one when the
         * class changes, which would make reading an older serialized instance fail.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * 是否为激活广告
     */
    fun isActivateAd(suggestion: String?): Boolean {
        // An empty suggestion returns false here. A null one passes this step and ends at the
        // final false, because the safe call gives null, which is not equal to true.
        suggestion?.let {
            if (it.isEmpty()) return false
        }
        if (keywords.isNullOrEmpty()) return false
        // Example: keywords ["Download"] and suggestion "tap to download now" give true, since
        // contains ignores case. Null or empty entries are skipped, but a whitespace-only entry
        // such as " " is checked and matches any suggestion containing a space.
        keywords?.forEach { item ->
            if (!item.isNullOrEmpty() && suggestion?.contains(item, true) == true) {
                // Returns from the function on the first match, so later keywords are not checked.
                return true
            }
        }
        return false
    }

    /**
     * 是否为电商广告
     */
    fun isEBusinessAd(suggestion: String?): Boolean {
        // Same checks as isActivateAd, but against businessKeywords, so one suggestion can count
        // as both an activation ad and an e-commerce ad.
        suggestion?.let {
            if (it.isEmpty()) return false
        }
        if (businessKeywords.isNullOrEmpty()) return false
            businessKeywords?.forEach { item ->
                if (!item.isNullOrEmpty() && suggestion?.contains(item, true) == true) {
                    return true
                }
            }
        return false
    }

    /**
     * 是否含有敏感词
     */
    fun isSensitiveWord(suggestion: String?): Boolean {
        suggestion?.let {
            if (it.isEmpty()) return false
        }
        if (sensitiveWords.isNullOrEmpty()) return false
        // Same case-insensitive substring test against sensitiveWords. Any single entry found
        // anywhere in the suggestion marks it as sensitive.
        sensitiveWords?.forEach { item ->
            if (!item.isNullOrEmpty() && suggestion?.contains(item, true) == true) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        // Prints the keyword lists, the second and minute values and the three rates. It leaves
        // out every copywriting string, landingPageBackSeconds, landingPageBackSecondsVideo and
        // tryPlayTaskSeconds.
        return "businessKeywords=$businessKeywords" + "\n" +
                "keywords=$keywords" + "\n" +
                "landingPageViewSeconds=$landingPageViewSeconds, landingPageViewRewardMinutes=$landingPageViewRewardMinutes" + "\n" +
                "activateViewSeconds=$activateViewSeconds, activateViewRewardMinutes=$activateViewRewardMinutes" + "\n" +
                "tryPlayRewardMinutes=$tryPlayRewardMinutes, downloadVideoDisableSeconds=$downloadVideoDisableSeconds, downloadImgDisableSeconds=$downloadImgDisableSeconds" + "\n" +
                "landingPageGuideRate=$landingPageGuideRate, tryPlayGuideRate=$tryPlayGuideRate, goldCoinTaskRate=$goldCoinTaskRate" + "\n" +
                "sensitiveWords=$sensitiveWords"
    }
}
