/*
 * Keeps process-wide audit state that decides whether short videos, welfare, news channels and
 * some views are shown, based on today's read time. fetchIsAudit loads audit_config in the
 * background and sets the limits, newsScene and auditEnabled. Until then audit is off, and the
 * limit, short-video, welfare and channel checks all return true.
 */
package com.sollalix.zhuishushenqi.config

import android.view.View

import com.sollalix.zhuishushenqi.bean.requestApi
import com.ixlefen.AccountManager
import com.ixlefen.ApiClientFactory
import com.ixlefen.AppChannelManager
import com.ixlefen.ConfigApi
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.GlobalConfig
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.TodayReadTimeTracker
import com.ixlefen.RequestResult
import com.ixlefen.UserHelper
import com.ixlefen.getIntConfig
import com.ixlefen.getStringConfig
import com.ixlefen.getStringListConfig
import com.ixlefen.setGone
import com.ixlefen.setVisible

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineExceptionHandler

object AuditMode {
    /** The name the Java callers use for this object. */
    @JvmField
    val instance = this

    /**
     * Only fetchIsAudit sets this, and only to true; nothing in this object turns it off.
     */
    private var auditEnabled = false
    private var readLimitTime = 120
    /**
     * With 0, read time can never be below it, so the welfare and channel checks pass even during
     * audit.
     */
    private var zjReadLimitTime = 0
    private var newsScene: String? = ""
    private val handler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }
    private val scope = CoroutineScopeFactory
        .createScope(CoroutineDispatchers.dispatcher() + handler)
    private val api = ApiClientFactory.getRetrofit("https://api.example/", true).create(ConfigApi::class.java)

    fun fetchIsAudit(){
        CoroutineLauncher.startJobWithDefaults(scope = scope) {
            val configResult = requestApi {
                api.getConfig("audit_config")
            }
            if (configResult is RequestResult.Success) {
                configResult.data?.let {
                    setReadLimitTime(getIntConfig("readLimitTime", it, 120))
                    zjReadLimitTime = getIntConfig("ZJ_readLimitTime", it, 0)
                    newsScene = getStringConfig("newsad_scene", it, "")
                    // Each entry is channel_versionCode. For entry abc_300, audit turns on when
                    // this build's channel is abc and its version code is 300 or more.
                    getStringListConfig("channel_versioncode", it).forEach { s ->
                        val split = s.split("_")
                        // This returns from the whole job, so one malformed entry skips every
                        // entry after it.
                        if (split.size != 2) return@startJobWithDefaults
                        val channel = split[0]
                        val versionCode = split[1].toInt()
                        //1、是满足渠道
                        if (channel == AppChannelManager.getChannelName()) {
                            //2、满足版本号
                            if (AccountManager.getVersionCode(GlobalConfig.getInstance().context) >= versionCode) {
                                auditEnabled = true
                            }
                        }
                    }
                }
            }
    }
    }

    /**
     * Formats the current time as year-month-day in the default time zone; isShortVideoHidden
     * stores it as its marker.
     */
    fun today() : String{
        val today = System.currentTimeMillis()
        val simple = SimpleDateFormat("yyyy-MM-dd")
        simple.format(Date(today)).let {
            return it
        }
    }

    /** Whether audit is on, as fetchIsAudit last read it. */
    fun isEnabled(): Boolean = auditEnabled

    /** Whether short plays may be recommended: not while audit hides short videos. */
    fun getMode(): Boolean = isShortVideoHidden()

    fun isLimitReached(): Boolean {
        // True when audit is off or today's read time has reached readLimitTime. For example, with
        // a limit of 120, a read time of 130 gives true and a read time of 90 gives false.
        return !auditEnabled || (auditEnabled && TodayReadTimeTracker.instance.getReadTime() >= readLimitTime)
    }

    fun setReadLimitTime(readLimitTime : Int ){
        this.readLimitTime = readLimitTime
    }

    /**
     * 短视频是否显示：
     * 1、已显示过、未开启审核或审核阀值已到达，则返回true
     * 2、否则返回false
     * 审核阀值到达时记录当天日期
     */
    fun isShortVideoHidden(): Boolean {
        val PREF_AUDIT_SHOW_SHORT_VIDEO = "__audit_had_show_short_video"
        val flag = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, PREF_AUDIT_SHOW_SHORT_VIDEO,"")
        // Only emptiness is tested, not the stored date, so once the flag is set this returns true
        // on every later day.
        if(flag.isNotEmpty()){//有效
            return  true
        }
        if (auditEnabled && TodayReadTimeTracker.instance.getReadTime() >= readLimitTime) {
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().context,PREF_AUDIT_SHOW_SHORT_VIDEO,today())
        }
        return !auditEnabled || (auditEnabled && TodayReadTimeTracker.instance.getReadTime() >= readLimitTime)
    }
    fun isWelfareAllowed(): Boolean{
        //不在审核期内
        if(!auditEnabled){return true}
        if(newsScene.isNullOrEmpty()){return true}
        // Welfare is blocked only when audit is on, newsScene contains welfare, and read time is
        // still below zjReadLimitTime.
        if(newsScene?.contains("welfare") == true &&
            // 审核阀值未到达
            (!auditEnabled || TodayReadTimeTracker.instance.getReadTime() < zjReadLimitTime)){
            return false
        }
        return true
    }

    fun isChannelAllowed(channelName : String?): Boolean{
        if(channelName.isNullOrEmpty()){return true}
        if(newsScene.isNullOrEmpty()){return true}
        // contains is a substring test, so a channel name that appears anywhere inside newsScene
        // matches.
        if(newsScene?.contains(channelName) == true){
             return !auditEnabled || (auditEnabled && TodayReadTimeTracker.instance.getReadTime() >= zjReadLimitTime)
        }
        return true
    }

    /**
     * 更新View显示状态。
     * 若已登录或阀值已到达，则置VISIBLE，否则GONE
     */
    fun updateViewVisibility(view: View) {
        val userHelper = UserHelper.getInstance()
        // Logged-in users always see the view; other users see it only once isLimitReached is
        // true.
        if (!userHelper.isLogin() && !AuditMode.isLimitReached())
            view.setGone()
        else
            view.setVisible()
    }
}
