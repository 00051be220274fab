/*
 * Decides whether an ad appears on a reader page or at a chapter change, and which of the two
 * registered layouts shows it. registerLayouts must be called first, because both show methods
 * return silently while either weak layout reference is missing or collected. showInlineAd shows
 * an ad every few pages, and showChapterAd shows one at a chapter change. Both use LastPageCache
 * before asking ReaderAdManager for a new ad, and both hide the two layouts when no ad can be
 * shown. State lives in this singleton's fields and carries between calls: suppressNextAd, set by
 * the inline path, blocks the next chapter ad.
 */
package com.ixlefen

import android.view.View
import android.widget.TextView
import com.android.zhuishushenqi.module.advert.BaseAdLoader
import com.android.zhuishushenqi.module.advert.NativeAd
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
import com.sollalix.zhuishushenqi.config.AuditMode
import com.sollalix.zhuishushenqi.reader.tools.LastPageCache
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ChapterAdLayout
import com.sollalix.zhuishushenqi.reader.txtreader.widget.InterstitialAdLayout
import com.sollalix.zhuishushenqi.vip.VipStatus
import com.peltario.txtreader.lib.model.Book
import com.zhuishushenqi.R
import com.talvavan.ad.click.AdClickManager
import java.lang.ref.WeakReference

object ReaderAdController {

    /**
     * showChapterAd does nothing while this equals the current chapter's index; a successful
     * chapter ad resets it to -1.
     */
    @JvmField
    var lastChapterIndex: Int = -1
    @JvmField
    var lastPageIndex: Int = -1
    /**
     * Holds the negated value given to setOffset and is added to the page index before the
     * interval test; for example, setOffset(2) makes page 7 count as page 5.
     */
    @JvmField
    var offset: Int = 0
    /**
     * Set to true when an inline ad lands on a chapter's last page, and showChapterAd then shows
     * nothing.
     */
    @JvmField
    var suppressNextAd: Boolean = false
    /**
     * Weak references keep this singleton from holding the layouts alive after their activity is
     * gone.
     */
    @JvmField
    var interstitialLayoutRef: WeakReference<InterstitialAdLayout>? = null
    @JvmField
    var chapterLayoutRef: WeakReference<ChapterAdLayout>? = null

    fun registerLayouts(interstitialAdLayout: InterstitialAdLayout, chapterAdLayout: ChapterAdLayout) {
        interstitialLayoutRef = WeakReference(interstitialAdLayout)
        chapterLayoutRef = WeakReference(chapterAdLayout)
    }

    fun resetIndices() {
        lastChapterIndex = -1
        lastPageIndex = -1
    }

    fun setLastChapterIndex(index: Int) {
        lastChapterIndex = index
    }

    fun setLastPageIndex(index: Int) {
        lastPageIndex = index
    }

    fun setOffset(adHeight: Int) {
        offset = -adHeight
    }

    fun isSuppressed(): Boolean = suppressNextAd

    fun getOffset(): Int = offset

    fun showInlineAd(
        activity: ReaderNewActivity,
        textPage: TextPage,
        book: Book,
        isVisible: Boolean
    ) {
        val interstitial = interstitialLayoutRef?.get() ?: return
        val chapter = chapterLayoutRef?.get() ?: return
        // No new ad is placed while either layout is still showing one.
        if (interstitial.visibility == View.VISIBLE || chapter.visibility == View.VISIBLE) return
        if (lastPageIndex == textPage.pageIndex) return
        val threshold = AdProbabilityManager.getIntervalPages()
        val pageIndex = textPage.pageIndex + offset
        val chapterIndex = textPage.chapter.chapterIndex
        val config = activity.readerConfig
        val isScrolling = config.isAutoScrolling()
        // For example, with an interval of 4, adjusted pages 4 and 8 qualify and page 0 never
        // does.
        val shouldShowAd = pageIndex != 0 && pageIndex % threshold == 0
        val adManager = ReaderAdManager.getInstance()
        if (!adManager.getChapterShowAd(textPage.chapter, activity.bookInfo, isScrolling) || !shouldShowAd) {
            return
        }
        // The cache is checked first so that returning to a page can reuse its ad instead of
        // requesting another.
        var ad = LastPageCache.get(chapterIndex, textPage.pageIndex)
        if (ad == null) {
            ad = adManager.getReaderAdvert(activity, pageIndex, chapterIndex)
            if (ad != null) {
                LastPageCache.put(chapterIndex, pageIndex, ad)
            }
        }
        // Preloading runs whether or not an ad is shown here.
        adManager.preload(activity, "dl_adr_VipBanner")
        if (ad != null && AdClickManager.canShowPageAd(ad)) {
            // Set on every shown inline ad, so the flag is also cleared when the ad is not on the
            // last page.
            suppressNextAd = textPage.pageIndex == textPage.pageCount - 1
            activity.subscriptionRemind.incrementDayAdShowCount()
            if (isInterstitialAd(ad)) {
                interstitial.bindAdToPage(activity, textPage, book, isVisible, ad)
            } else {
                chapter.bindAdData(activity, textPage, book, isVisible, ad)
            }
            // Resetting to -1 means the page-index check above only blocks a page whose index was
            // set through setLastPageIndex.
            lastPageIndex = -1
        } else {
            // With no ad, or one AdClickManager refuses, the type-1 report is sent and both
            // layouts are hidden so no earlier ad stays on screen.
            AdEventTracker.reportAdShowByType(1)
            interstitial.setGone()
            chapter.setGone()
        }
    }

    fun showChapterAd(
        activity: ReaderNewActivity,
        textPage: TextPage,
        book: Book
    ) {
        val interstitial = interstitialLayoutRef?.get() ?: return
        val chapter = chapterLayoutRef?.get() ?: return
        if (lastChapterIndex == textPage.chapter.chapterIndex) return
        val manager = ReaderManager.getInstance()
        if (!manager.shouldShowInterstitialAd() || suppressNextAd) return
        val chapterIndex = textPage.chapter.chapterIndex
        var ad = LastPageCache.get(chapterIndex, textPage.pageIndex)
        if (ad == null) {
            ad = ReaderAdManager.getInstance().getChapterAdvert(activity, chapterIndex)
            if (ad != null) {
                // Chapter ads are cached under page 0, while the lookup above uses the current
                // page index.
                LastPageCache.put(chapterIndex, 0, ad)
            }
        }
        ReaderAdManager.getInstance().preload(activity, "dl_adr_VipChapter")
        if (ad != null && AdClickManager.canShowChapterAd(ad)) {
            activity.subscriptionRemind.incrementDayAdShowCount()
            if (isInterstitialAd(ad)) {
                interstitial.bindAdToPage(activity, textPage, book, true, ad)
            } else {
                chapter.bindAdData(activity, textPage, book, true, ad)
            }
            lastChapterIndex = -1
        } else {
            AdEventTracker.reportAdShowByType(62)
            interstitial.setGone()
            chapter.setGone()
        }
    }

    fun updateRemoveAdLabel(tv: TextView, pageIndex: Int) {
        val limited = AuditMode.isLimitReached()
        val status = VipStatus
        val label: String
        val icon: Int
        // Only when the audit limit is reached and one-cent recharge is offered do the labels come
        // from VipStatus: page 0 gets the ad text and other pages the VIP text; otherwise a fixed
        // label is used.
        if (limited && status.oneCentRechargeShow) {
            if (pageIndex == 0) {
                label = status.adText
                icon = R.drawable.icon_remove_ad
            } else {
                label = status.vipText
                icon = R.drawable.icon_open_vip
            }
        } else {
            label = "开通VIP去广告"
            icon = R.drawable.icon_remove_ad
        }
        tv.text = label
        // The icon is placed at the start edge at its own size, and the other three drawables are
        // cleared.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /**
     * A video-template ad plays on the full-page interstitial layer, which has room for the player
     * and its countdown; feed and banner templates go on the chapter ad layout.
     */
    private fun isInterstitialAd(ad: NativeAd): Boolean {
        return ad.adType == BaseAdLoader.AD_PATTERN_TYPE_VIDEO
    }
}
