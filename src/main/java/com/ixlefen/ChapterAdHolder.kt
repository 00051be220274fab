package com.ixlefen

import com.android.zhuishushenqi.module.advert.NativeAd

/**
 * A native ad shown on a chapter page, laid out as the interstitial ad holder lays it out: the
 * subclass gives its logo and binds its own views.
 */
abstract class ChapterAdHolder<T : NativeAd>(val ad: T) : InterstitialAdHolder<T>(ad) {

    /** The ad network's logo. */
    abstract fun getLayoutRes(): Int

    abstract fun bindExtraViews()

    override val logoResId: Int
        get() = getLayoutRes()

    override fun bindCustomViews() {
        bindExtraViews()
    }

    fun showFullImage() {
        addFullImage()
    }
}
