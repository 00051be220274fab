/*
 * Keeps the reader's ad-probability settings in one process-wide object and makes page-level ad
 * decisions from them. applyConfigBean takes a fetched config, stores its model and id, saves the
 * chapter-end and video-unlock parts to shared preferences and writes the whole bean to a disk
 * cache. The load methods restore those values from storage. getIntervalPages, isDeepReadTime and
 * applyBottomCopy read the stored model and fall back to defaults when it is missing. All state
 * sits in mutable fields, so results depend on which load or apply calls have already run.
 */
package com.ixlefen

import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollalix.zhuishushenqi.adcenter.bean.AdProbabilityBean
import com.sollalix.zhuishushenqi.adcenter.bean.AdProbabilityConfigBean
import com.sollalix.zhuishushenqi.util.GsonHelper
import com.talvavan.ad.click.AdClickManager
import java.util.Random

object AdProbabilityManager {

    /**
     * One Gson instance is reused for every save and parse below.
     */
    private val gson = Gson()

    // 广告概率配置 ID，为空时返回 ""
    var adConfigId: String? = ""
        get() = field ?: ""

    // 配置数据
    var configJsonModel: AdProbabilityConfigBean.ConfigJsonModel? = null

    // 章节广告配置
    @JvmField
    var chapterEndConfig: AdProbabilityBean.ChapterEndConfig? = null

    // 阅读器内页底部文案配置
    var copyPageIndex = -1
    var showBottomCopy = false
    var bottomCopyText = ""

    // 字体与页数间隔配置
    var fontSizeIntervals: List<AdProbabilityBean.FontSizeInterval>? = null

    @JvmField
    var videoUnlockConfig: AdProbabilityBean.VideoUnlockConfig? = null

    // 是否首日打开APP
    var deepReadEnabled = false

    /**
     * Reads back the bean that applyConfigBean writes. If the file is absent, has another type or
     * has no model, the fields keep their current values.
     */
    fun loadConfigFromCache() {
        val dataBean = DiskCacheUtil.readFromFile("zssq_ad_probability_config") as? AdProbabilityConfigBean.DataBean
        val configBean = dataBean?.configJsonModel
        if (configBean != null) {
            configJsonModel = configBean
            adConfigId = dataBean?.id
        }
    }


    /**
     * 加载 chapterEndConfig 原始配置
     */
    fun loadChapterEndConfig() {
        val jsonString = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__chapter_end_config", "")
        if (jsonString.isNotEmpty()) {
            chapterEndConfig = gson.fromJson(jsonString, AdProbabilityBean.ChapterEndConfig::class.java)
        }
    }


    /**
     * 加载 fontSizeIntervals 原始配置
     */
    fun loadFontSizeIntervals() {
        val jsonString = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__font_interval_configure", "")
        if (jsonString.isNotEmpty()) {
            // A TypeToken is needed because the element type of a List is erased at runtime, so a
            // plain class literal could not describe it.
            val type = object : TypeToken<List<AdProbabilityBean.FontSizeInterval>>() {}.type
            fontSizeIntervals = gson.fromJson<List<AdProbabilityBean.FontSizeInterval>>(jsonString, type)
        }
    }

    /**
     * 加载 videoUnlockConfig 原始配置
     */
    fun loadVideoUnlockConfig() {
        try {
            val jsonString = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__video_unlock_chap_config", "")
            // An empty string means nothing was saved yet, so the current value is kept.
            if (jsonString.isNullOrEmpty()) return
            videoUnlockConfig = gson.fromJson(jsonString, AdProbabilityBean.VideoUnlockConfig::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * 保存 chapterEndConfig 原始配置
     */
    fun saveChapterEndConfig(config: AdProbabilityBean.ChapterEndConfig?) {
        try {
            SharedPreferencesUtil.putString(
                GlobalConfig.getInstance().context,
                "__chapter_end_config",
                gson.toJson(config)
            )
        } catch (e: Exception) {
        }
    }

    fun setChapterEndConfig(config: AdProbabilityBean.ChapterEndConfig?) {
        // A null section is ignored, so a config without chapter-end settings does not clear the
        // last stored one.
        if (config == null) return
        chapterEndConfig = config
        saveChapterEndConfig(config)
    }

    fun setVideoUnlockConfig(config: AdProbabilityBean.VideoUnlockConfig?) {
        if (config == null) return
        videoUnlockConfig = config
        try {
            SharedPreferencesUtil.putString(
                GlobalConfig.getInstance().context,
                "__video_unlock_chap_config",
                gson.toJson(config)
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * 刷屏间隔时间
     * @return    秒数，该时间内不能翻页，默认 2
     */
    fun getPageClickDisableSeconds(): Int {
        try {
            // A non-numeric value throws NumberFormatException, which is caught, and the method
            // then returns the default of 2.
            val seconds = AppConfigUtil.getConfig(GlobalConfig.getInstance().context, "reader_ad_page_click_disable_seconds")
            if (!TextUtils.isEmpty(seconds)) {
                return seconds.toInt()
            }
            return 2
        } catch (e: Exception) {
        }
        return 2
    }

    /**
     * 获取间隔页数文案区域固定几页显示一个 同一个字号只固定一个区段
     */
    fun getIntervalPages(): Int {
        // Config sizes are matched against the text size plus one as a string. For example, text
        // size 4 looks up "5".
        val currentSize = FeatureSwitch.getTextSize() + 1
        // The server model's fontSizeConfig wins, then the saved interval list, then 3. A missing
        // size in the list also gives 3.
        if (configJsonModel?.fontSizeConfig != null ) {
            return configJsonModel?.fontSizeConfig!!.getInterval(isDeepReadTime(),currentSize.toString(), 3)
        } else if (fontSizeIntervals != null) {
            val intervalBean = fontSizeIntervals?.find { it.size == currentSize.toString() }
            return intervalBean?.intervalPage ?: 3
        } else {
            return 3
        }
    }

    /**
     * 是否达到深度阅读时长
     */
    fun isDeepReadTime(): Boolean {
        if (configJsonModel?.deepReadConfig != null) {
            // The minute threshold depends on deepReadEnabled, which applyConfigBean sets from the
            // first-day-launch check.
            return AdClickUtils.isReadTimeReached(configJsonModel?.deepReadConfig!!.getMinutes(deepReadEnabled))
        }
        return false
    }

    fun applyBottomCopy(textView: TextView, textPage: TextPage): Boolean {
        Log.d("adprob", "index: " + copyPageIndex + " " + textPage.pageIndex)
        var show = false
        // Runs only when there is copy text. Otherwise the TextView is left untouched and false is
        // returned.
        configJsonModel?.bottomCopyProbability?.takeIf { it.copyList.isNotEmpty() }?.let { bottomCopyProbability ->
            if (copyPageIndex != textPage.pageIndex) {
                val randomValue = Random().nextInt(100)
                Log.d("adprob", "bottom random: $randomValue")
                // The probability is a percentage. nextInt(100) gives 0 to 99, so a probability of
                // 30 shows the text for 30 of the 100 values.
                showBottomCopy = randomValue < bottomCopyProbability.probability && bottomCopyProbability.copyList?.isNotEmpty() == true
                bottomCopyText = bottomCopyProbability.copyList.random()
                copyPageIndex = textPage.pageIndex
            }
            if (showBottomCopy) {
                textView.text = bottomCopyText
                TextExposureTracker.getInstance().addCommentEntry(textView)
                textView.background = null
            } else {
                textView.text = ""
                textView.background = null
            }
            show = showBottomCopy
        }
        return show
    }

    fun applyConfigBean(configBean: AdProbabilityConfigBean.DataBean?) {
        // The first-day flag is refreshed on every apply, even when the config is empty.
        deepReadEnabled = AdClickUtils.isFirstDayLaunch()
        val configModel = configBean?.configJsonModel
        if (configBean == null || configModel == null) {
            AdClickUtils.showDebugMessage("广告概率配置为空")
        } else {
            configJsonModel = configModel
            setChapterEndConfig(configModel.chapterEndConfig)
            setVideoUnlockConfig(configModel.videoUnlockConfig)
        }

        // The id and disk cache are written for any non-null bean, even one without a model.
        // loadConfigFromCache then leaves the fields unchanged for that cached bean.
        if (configBean != null) {
            adConfigId = configBean.id
            DiskCacheUtil.writeToFile(configBean, "zssq_ad_probability_config")
            if (AdClickManager.instance.isDebugEnabled())
                AdClickUtils.showDebugMessage("广告概率配置: \n" + GsonHelper.toJson(configBean))
        }
    }

}
