/*
 * Makes TopOnAdViewHolder draw its ads with an RNLargeAdView, created for the given context.
 */
package com.talvavan.rewardnews.sdk.ui.viewholder

import android.content.Context
import android.view.View
import com.talvavan.rewardnews.sdk.widget.RNAdView
import com.talvavan.rewardnews.sdk.widget.RNLargeAdView

class LargeAdViewHolder(itemView: View) : TopOnAdViewHolder(itemView) {
    override fun createAdView(context: Context): RNAdView {
        return RNLargeAdView(context)
    }
}
