/*
 * Companion-level builders for a PopupWindow from a view and for a ContentPopup from an anchor
 * view plus theme and layout resource ids; each forwards its arguments to the runtime and casts
 * the result, so a null result reaches the caller.
 */
package com.ads.dialog

import android.view.View
import android.widget.PopupWindow
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

// Member bodies run inside the protection runtime, selected by the numeric index.
class DialogFactory {

    companion object Factory {

        fun createPopup(view: View?): PopupWindow? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14635, this, view) as PopupWindow?
        }

        fun createAnchorPopup(anchor: View?, themeResId: Int, layoutResId: Int): ContentPopup? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14630, this, anchor, themeResId, layoutResId) as ContentPopup?
        }
    }
}
