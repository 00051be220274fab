package com.ixlefen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * GDT splash ad of the splash screen: fetches the ad, shows it in the container once it has loaded
 * and reports the outcome to a [Listener]. Subclasses get the SDK ad through [bindSplashAd] before
 * the fetch.
 */
open class GdtSplashAd : SplashADListener {

    interface Listener {
        fun onShowAdFailed(code: Int)

        fun onShowAdFinished()

        fun onShowSuccess()
    }

    var appId: String? = null
    var posId: String? = null
    var extraData: Map<String, Any>? = null
    private var container: ViewGroup? = null
    private var listener: Listener? = null
    private var ad: SplashAD? = null

    /** Set when the splash was left; the next [resume] then finishes the ad. */
    private var canSkip = false

    open val adSourceType: Int
        get() = 1

    open fun bindSplashAd(ad: SplashAD?) {
    }

    fun showAd(
        activity: Activity?, appId: String?, posId: String?, container: ViewGroup?, skipView: View?,
        extraData: Map<String, Any>?, listener: Listener?
    ) {
        this.appId = appId
        this.posId = posId
        this.container = container
        this.extraData = extraData
        this.listener = listener
        if (activity == null || container == null) {
            listener?.onShowAdFailed(-1)
            return
        }
        val splashAD = SplashAD(activity, posId, this, FETCH_DELAY)
        ad = splashAD
        bindSplashAd(splashAD)
        splashAD.fetchAdOnly()
    }

    fun setCanSkip(canSkip: Boolean) {
        this.canSkip = canSkip
    }

    fun resume() {
        if (canSkip) {
            listener?.onShowAdFinished()
        }
    }

    fun release() {
        ad = null
        container = null
        listener = null
    }

    override fun onADDismissed() {
        listener?.onShowAdFinished()
    }

    override fun onNoAD(error: AdError?) {
        listener?.onShowAdFailed(error?.errorCode ?: -1)
    }

    override fun onADPresent() {
        listener?.onShowSuccess()
    }

    override fun onADClicked() {
    }

    override fun onADTick(millisUntilFinished: Long) {
    }

    override fun onADExposure() {
    }

    override fun onADLoaded(expireTimestamp: Long) {
        val target = container ?: return
        ad?.showAd(target)
    }

    companion object {
        const val FETCH_DELAY = 3000
    }
}
