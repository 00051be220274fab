/*
 * Callback for loading an ad cover image. When the bitmap arrives, it passes the flag view, the
 * cover view and the bitmap to the helper's showAdRegion, which reveals the ad region. Start
 * events are ignored.
 */
package com.android.zhuishushenqi.module.task.redpacket.logic

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer
import com.sollalix.zhuishushenqi.ui.CornerImageView
import com.ixlefen.ImageLoadListener

class CoverImageLoadListener(
    private val flagView: ImageView?,
    private val coverView: CornerImageView,
    private val helper: RewardVideoPopupAdHelper,
    private val advert: GdtAdvertContainer.GdtAdvert?
) :
        ImageLoadListener {
    override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
        helper.also {
            helper.showAdRegion(flagView, coverView, bitmap)
        }
    }
    /**
     * A failed load never calls showAdRegion, so the ad region stays hidden.
     */
    override fun onLoadingFailed(s: String?, view: View?, throwable: Throwable?) {}
    override fun onLoadingStarted(s: String?, view: View?) {}
}
