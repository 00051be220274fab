/*
 * Wraps a native ad as a download task and decides whether a given app belongs to it. isSameApp
 * matches a name by substring against the task's app name and the ad material's title and
 * description, or else matches a tag by exact equality. Activation starts a polling timer, created
 * once and then reused, and finishing the click task cancels and drops it.
 */
package com.ixlefen

import com.anythink.core.api.IATThirdPartyMaterial
import com.anythink.nativead.api.NativeAd

class TopOnDownloadableAd(adData: Any, thirdId: String?) : AdDownloadTask(
    adData,
    3, thirdId
) {
    var timer: TopOnDownloadTask? = null
    var tag: String = ""

    override fun isSameApp(appName: String?, tag: String?): Boolean {
        if(!appName.isNullOrEmpty()) {
            if(this.appName?.contains(appName) == true) {
                return true
            }
            // If adData is not a NativeAd, the cast gives null, so only the app name and the tag
            // can match.
            val ad = adData as? NativeAd
            val adMaterial: IATThirdPartyMaterial? = ad?.adMaterial
            adMaterial?.title?.let {
                if(it.contains(appName)) return true
            }
            adMaterial?.descriptionText?.let {
                if(it.contains(appName)) return true
            }
        }
        if(!tag.isNullOrEmpty()) {
            if(this.tag == tag) {
                return true
            }
        }
        return false
    }

    override fun markActivated() {
        super.markActivated()
        startTimer()
    }

    override fun finishClickTask() {
        super.finishClickTask()
        timer?.cancelTimer()
        timer = null
    }

    fun startTimer() {
        if(timer == null) {
            timer = TopOnDownloadTask(this)
        }
        timer?.startPolling()
    }
}
