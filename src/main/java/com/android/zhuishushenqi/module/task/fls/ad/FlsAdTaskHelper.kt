package com.android.zhuishushenqi.module.task.fls.ad

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.anythink.nativead.api.NativeAd
import com.ixlefen.AdAppInfo
import com.ixlefen.AdClickUtils
import com.ixlefen.DownloadInfo
import com.ixlefen.AdTaskLoadListener
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager

/**
 * The welfare page's ad tasks: pages of native ads handed to the page's listener, stray touches
 * on the list, and the download tasks, which the reward ad manager keeps. The native ads come
 * from the ad service, which this build does not include: every load reports no more ads.
 */
object FlsAdTaskHelper {
    private var listener: AdTaskLoadListener? = null

    fun init(fragment: Fragment, resultListener: AdTaskLoadListener) {
        listener = resultListener
    }

    /** Loads the ad config, then the first page. */
    fun requestConfig() {
        loadConfigAndRefresh(false)
    }

    /** Loads the first page or the next one; with no ad service, the list ends here (state 3). */
    fun loadConfigAndRefresh(isLoadMore: Boolean) {
        AdClickUtils.logDebugIfEnabled("[福利页广告][加载${if (isLoadMore) "更多" else "首页"}][无广告]", "Fls_Dev")
        listener?.onPageChanged(3)
    }

    /** Leaving the page drops the ad task the user is on; with no ads, none is ever started. */
    fun clearCurrentTask() {
    }

    fun findDownloadTask(ad: NativeAd): DownloadInfo? = AdClickTaskManager.findDownloadTaskByAd(ad)

    fun onAppInstalled(appInfo: AdAppInfo) {
        AdClickTaskManager.onAppInstalled(appInfo)
    }

    /**
     * Whether a touch on an ad row counts as a stray click: as with the list's slides, stray
     * clicks are part of the ad service, so never here.
     */
    fun isSlideMisTouch(): Boolean = false

    /** Whether this touch on the list is a stray slide onto an ad. */
    fun checkSlideMisTouch(event: MotionEvent): Boolean = AdClickTaskManager.isSlideMistakeTriggered(event)
}
