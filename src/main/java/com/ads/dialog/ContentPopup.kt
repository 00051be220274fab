/*
 * A PopupWindow whose two overridden methods, showing at a location and reporting whether it is
 * showing, each pass the popup and their arguments with a fixed number to a static call on the
 * protect SDK class. Neither method calls the PopupWindow implementation directly.
 */
package com.ads.dialog

import android.view.View
import android.widget.PopupWindow
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

/**
 * 方法实现由加固 SDK 在运行时按编号分发
 */
class ContentPopup(contentView: View, width:Int,height:Int, focusable:Boolean):PopupWindow(contentView, width,height, focusable) {
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14585, this, parent, gravity, x, y)
    }



    override fun isShowing(): Boolean {
        // The boolean from this call is the only source of the showing state, so callers see
        // whatever that call reports.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14586, this, null)

    }
}
