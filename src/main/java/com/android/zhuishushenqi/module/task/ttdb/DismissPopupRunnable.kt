/*
 * Hides the given dialog handle when run, doing nothing if it is no longer showing.
 */
package com.android.zhuishushenqi.module.task.ttdb

import com.ixlefen.DialogManager

class DismissPopupRunnable(private val normalPopup: DialogManager.DialogHandle) : Runnable {

    override fun run() {
        if (normalPopup.isShowing) {
            normalPopup.dismissQuietly()
        }
    }
}
