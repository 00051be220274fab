/*
 * Works the same as ChapListCloseOnDismiss: on dismiss it calls close() on the held dialog, and
 * throws if the holder's element is null.
 */
package com.android.zhuishushenqi.module.audio.chapter.ui

import android.content.DialogInterface
import kotlin.contracts.ExperimentalContracts
import kotlin.jvm.internal.Ref

@ExperimentalContracts
class ChapListCloseOnDismissCopy(private val dialogRef: Ref.ObjectRef<ChapListDialog?>)
    : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        dialogRef.element!!.close()
    }
}
