/*
 * Opens a link from AppMiitInfoView: inside an Activity it shows a TitleWebDialog with the given
 * title and URL; otherwise it starts the intent built by IntentFactory.createHeartModeWebIntent.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.advert

import android.app.Activity
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixlefen.IntentFactory

internal class UrlClickListener(private val view: View, private val title: String, private val url: String) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // The Context comes from the view given at construction, not the clicked one; any
        // Throwable is printed and swallowed, so the click is still tracked afterwards.
        try {
            val context = this.view.context
            if (context is Activity) {
                AppMiitInfoView.TitleWebDialog(context, this.title, this.url).show()
            } else {
                context.startActivity(
                    IntentFactory.createHeartModeWebIntent(
                        context, this.title,
                        this.url
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
