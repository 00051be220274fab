/*
 * Declares what a detail screen supplies: a nullable context and a way to display one AdMaterial.
 */
package com.zalroro.ad.detail.view

import android.content.Context
import com.zalroro.ad.yzz.network.model.AdMaterial

interface AdDetailView {
    fun getActivity(): Context?
    fun showDetail(bean: AdMaterial)
}
