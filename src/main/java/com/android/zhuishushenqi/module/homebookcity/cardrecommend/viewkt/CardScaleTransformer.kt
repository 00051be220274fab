/*
 * Scales and fades gallery cards by offset f: scale 1.5 − 0.5|f| about the card's center and alpha
 * 1 − 0.3|f|; e.g. f = 1 gives scale 1.0 and alpha 0.7.
 */
package com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt

import android.view.View

import com.android.zhuishushenqi.module.homebookcity.cardrecommend.GalleryLayoutManager

import kotlin.math.abs

class CardScaleTransformer : GalleryLayoutManager.ItemTransformer {
    override fun transformItem(manager: GalleryLayoutManager?, view: View?, f: Float) {
        if (view == null) {
            return
        }

        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        val f1 = 1.5f - abs(f) * 0.5f
        view.scaleX = f1
        view.scaleY = f1

        view.alpha = 1 - abs(f) * 0.3f
    }
}
