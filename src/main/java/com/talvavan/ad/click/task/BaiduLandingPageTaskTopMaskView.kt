package com.talvavan.ad.click.task

import android.content.Context
import android.view.MotionEvent
import android.widget.LinearLayout

private class BaiduLandingPageTaskTopMaskView(context: Context) : LinearLayout(context) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
