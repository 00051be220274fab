/*
 * Adapts a GalteDor NativeAdData to AnyThink's CustomNativeAd. The constructor copies the title,
 * description, image URLs and sizes into base-class fields, sets app info for download-type ads,
 * and builds the root view and, for video, the media view. prepare() registers a listener that
 * turns the SDK's click, close, exposure and video callbacks into the base class's notify calls.
 * It then registers the container's first child for exposure and clicks. destroy() releases the
 * SDK ad and drops both cached views.
 */
package com.ixlefen

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.galtedor.adsdk.nativ.NativeAdData

class GalteDorNativeAd(
    val context: Context,
    private val nativeAd: NativeAdData,
    private val width: Int,
    private val height: Int
) : CustomNativeAd() {

    /**
     * Set by bindNativeData() and cleared by destroy().
     */
    private var adContainer: ViewGroup? = null
    /**
     * Holds the SDK video view only for native type 1, so getAdMediaView() returns null for other
     * ads.
     */
    private var mediaView: View? = null

    init {
        // Only download-type ads get app info; other ads leave it unset.
        if (nativeAd.isDownloadType()) {
            setAdAppInfo(GalteDorAppInfo(nativeAd))
        }
        bindNativeData()
    }

    override fun destroy() {
        nativeAd.destroy()
        adContainer = null
        mediaView = null
    }

    override fun getAdMediaView(vararg `object`: Any?): View? {
        return mediaView
    }

    override fun clear(view: View) {}
    override fun getCustomAdContainer(): ViewGroup? {
        // The local copy shadows the field, and a fetched view is returned but not stored. After
        // destroy() clears the field, each call asks the SDK for a new root view.
        var adContainer = adContainer

        if (adContainer == null) {
            adContainer = nativeAd.getAdRootView(context)
        }
        return adContainer
    }

    override fun getAdLogo(): Bitmap? {
        return null
    }
    fun bindNativeData() {
        title = nativeAd.title
        descriptionText = nativeAd.description
        mainImageUrl = nativeAd.getImgUrl()
        iconImageUrl = nativeAd.getIconUrl()
        // Type 1 is treated as video: the sizes come from the video dimensions, and below the
        // media view becomes the video view.
        if (nativeAd.getNativeType() == 1) {
            mainImageWidth = nativeAd.getVideoWidth()
            mainImageHeight = nativeAd.getVideoHeight()
        } else {
            mainImageWidth = nativeAd.imageWidth
            mainImageHeight = nativeAd.imageHeight
        }
        Logger2.info(
            "GalteDorNativeAd", "width=" + mainImageWidth + " height=" + mainImageHeight
        )
        // Interaction type 1 marks download ads; every other ad gets 2.
        nativeInteractionType = if (nativeAd.isDownloadType()) {
            1
        } else {
            2
        }

        adContainer = nativeAd.getAdRootView(context)
        //媒体视图：如果是视频广告，需要返回视频view
        mediaView = if (nativeAd.getNativeType() == 1) {
            nativeAd.getVideoView(context)
        } else {
            null
        }
    }

    override fun prepare(
        view: View,
        nativePrepareInfo: ATNativePrepareInfo
    ) {
        nativeAd.registerNativeItemListener(object : NativeAdData.NativeAdItemListener {
            override fun onADClicked() {
                notifyAdClicked()
            }

            override fun onADClosed() {
                notifyAdDislikeClick()
            }

            override fun onADExposed() {
                notifyAdImpression()
            }

            // Both onStop and onVideoPlayComplete report video end, so a stopped video counts as
            // ended.
            override fun onStop() {
                notifyAdVideoEnd()
            }

            override fun onVideoPlayStart() {
                notifyAdVideoStart()
            }

            override fun onVideoPlayComplete() {
                notifyAdVideoEnd()
            }

            override fun onVideoPlayError(errorCode: Int) {
                // The numeric code becomes the string code, so 3 becomes "3", and it is sent with
                // a fixed message.
                notifyAdVideoVideoPlayFail(errorCode.toString(), "video play error")
            }

            //以下为下载监听回调
            override fun onCancel() {}
            // The download callbacks are empty, so download progress is not passed to the base
            // class.
            override fun onDownloadFailed() {}
            override fun onDownloadFinished() {}
            override fun onInstalled() {}
            override fun onProgressUpdate(progress: Int) {}
        })
        val clickViews = nativePrepareInfo.clickViewList
        //取容器的第一个子视图加入点击区域并上报曝光
        if (view is ViewGroup) {
            val adContainer: ViewGroup = view
            // Despite its name, count is the container's first child. When the container is empty
            // or view is not a ViewGroup, nothing is added and onExposed is not called.
            val count = adContainer.getChildAt(0)
            if (count != null) {
                // The child joins the caller's clickViewList, so it is clickable along with the
                // views that list already held.
                clickViews.add(count)
                nativeAd.onExposed(count, clickViews)
            }
        }
    }

}
