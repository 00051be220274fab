package com.android.zhuishushenqi.module.audio.chapter.ui

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ChapListCloseOnDismiss(private val dialogRef: Ref.ObjectRef<ChapListDialog?>)
    : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // Throws if the holder's element has been cleared to null.
        dialogRef.element!!.close()
    }
}
