package com.ixlefen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.nativead.api.ATNativeImageView
import com.sollalix.zhuishushenqi.reader.txtreader.advert.AppMiitInfoView
import com.zhuishushenqi.R

/**
 * Builds the reader's native ad views: the banner from its layout, the chapter and interstitial
 * ads as one column of the ad's parts (title, media frame, text, icon, logo, detail button, close,
 * mask and the app's licence line), found by the ids the renderers look up.
 */
object AdViewFactory {

    @JvmField
    val sFactory: AdViewFactory = this

    @JvmField
    val factory: AdViewFactory = this

    @JvmStatic
    fun createView(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.custom_reader_topon_ad, null)

    @JvmStatic
    fun createAdView(context: Context): View = build(context)

    fun createAdRootView(context: Context): View = build(context)

    fun inflate(context: Context): View = build(context)

    private fun build(context: Context): View {
        val root = ConstraintLayout(context)
        root.id = R.id.cons_ad_layout
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        root.addView(column, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        fun add(view: View, id: Int) {
            view.id = id
            column.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        add(TextView(context), R.id.tv_title)
        add(FrameLayout(context), R.id.fl_ad)
        add(TextView(context), R.id.tv_ad)
        add(ImageView(context), R.id.iv_icon)
        add(ATNativeImageView(context), R.id.iv_ad_logo)
        add(TextView(context), R.id.bt_detail)
        add(ImageView(context), R.id.iv_ad_close)
        add(View(context), R.id.v_mask)
        add(AppMiitInfoView(context), R.id.app_miit_view)
        return root
    }
}
