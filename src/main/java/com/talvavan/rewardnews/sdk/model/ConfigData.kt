/*
 * Gathers every configuration section and answers probability and scene lookups from them.
 * Category probability turns a category name into a numeric tag and reads that tag's value from
 * bookCategory1. Chapter and reading-time probabilities pass to bookRead and deepRead, and the
 * scene lookup falls back to built-in copy. isValidData tells whether the required sections are
 * present.
 */
package com.talvavan.rewardnews.sdk.model

import com.ixlefen.CopyUtil
import java.io.Serializable

/**
 * 混合应用总控开关
 */
class ConfigData(
    val bookRead: BookReadBean? = null,
    val deepRead: DeepReadBean? = null,
    val bookCategory1: List<NameValueBean>? = null,
    val timeInterval: TimeIntervalBean?,
    val sceneParams: List<SceneParamBean>?,
    val firstExit: FirstExitBean?,
    val reward: RewardBean?,
    val clickExposureMistake: ClickExposureMistakeBean?,
    val scenes: List<NameValueBean>?,
    val adUnionRate: AdUnionRateBean?,
    val viewTask: ViewTaskBean?,
    val shopKeywords: String?, // 商店风险词汇
    val activeKeywords: String?, // 活动风险词汇
    val downloadPage: LpConfigBean?,
    val activeCopy: ActiveConfigBean?,
    val download: DlConfigBean?,
    val information: InformationBean?,
    val adForcedShow: AdForcedShowBean?,
) : Serializable {

    /**
     * 计算该分类概率
     */
    fun getCategoryProbability(categoryName: String): Int {
        // A null or empty category list returns 0 before any tag matching is done.
        if (bookCategory1.isNullOrEmpty()) {
            return 0
        }

        // The empty check must stay first, because every label contains "" and an empty name would
        // otherwise map to "1". Each branch asks whether the label contains the name, so branch
        // order decides the tag: "言情" reaches "言情" before "现代言情" and maps to "4".
        val tag = if (categoryName.isEmpty()) {
            "11"
        } else if ("都市".contains(categoryName)) {
            "1"
        } else if ("玄幻".contains(categoryName)) {
            "2"
        } else if ("古代".contains(categoryName)) {
            "3"
        } else if ("言情".contains(categoryName)) {
            "4"
        } else if ("现代言情".contains(categoryName)) {
            "5"
        } else if ("仙侠".contains(categoryName)) {
            "6"
        } else if ("科幻轻小说".contains(categoryName)) {
            "7"
        } else if ("历史".contains(categoryName)) {
            "8"
        } else if ("玄幻灵异".contains(categoryName)) {
            "9"
        } else if ("职场".contains(categoryName)) {
            "10"
        } else {
            "11"
        }

        // A name longer than every label, such as "都市言情", matches no branch and gets "11", while a
        // fragment such as "灵异" first reaches "玄幻灵异" and gets "9".
        var result: NameValueBean? = null
        // The first entry whose name equals the tag wins and later duplicates are ignored; when
        // none matches, null is passed to CopyUtil.parseInt.
        for (nameValueBean in bookCategory1) {
            if (nameValueBean.name == tag) {
                result = nameValueBean
                break
            }
        }
        return CopyUtil.parseInt(result?.value)
    }

    fun getChapterProbability(readChapter: Int): Int {
        // A missing bookRead section yields 0 rather than a threshold result; the same holds for
        // deepRead below.
        return bookRead?.getProbability(readChapter) ?: 0
    }

    fun getReadTimeProbability(readSeconds: Long): Int {
        return deepRead?.getProbability(readSeconds) ?: 0
    }

    /**
     * @param type 场景，如 listen
     */
    fun getSceneParams(type: String): SceneParamBean {
        // Returns the first entry whose type matches exactly, so a later entry with the same type
        // is never reached.
        if (!sceneParams.isNullOrEmpty()) {
            for (data in sceneParams) {
                if (type == data.type) {
                    return data
                }
            }
        }
        // Never returns null: an absent list or an unknown type builds a default bean whose last
        // two texts differ only for "listen".
        return SceneParamBean(
            type,
            "",
            "10红包=10免广告时长+随机金币",
            if ("listen" == type) "↓浏览页面+听书时长和金币" else "浏览页面+免广告和金币",
            if ("listen" == type) "继续听书" else "继续阅读"
        )
    }

    fun isValidData(): Boolean {
        // bookRead, deepRead, bookCategory1, reward, viewTask, information, adForcedShow and
        // activeKeywords are not checked, so a true result does not mean those are set.
        return timeInterval != null &&
                !sceneParams.isNullOrEmpty() && firstExit != null &&
                clickExposureMistake != null && !scenes.isNullOrEmpty() &&
                adUnionRate != null && !shopKeywords.isNullOrEmpty() &&
                downloadPage != null && activeCopy != null && download != null
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -11L
    }
}
