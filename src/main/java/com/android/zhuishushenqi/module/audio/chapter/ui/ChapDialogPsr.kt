/*
 * Opens a chapter list dialog for the audio player's chapter manager on the main dispatcher,
 * unless isTimeExpired() returns true or there is no manager. If the active cache already holds
 * chapters, the dialog is built right away. Otherwise the table of contents is fetched first and
 * handed to the key loader. Picking an item calls provider.isPageReady(4, index) and dismisses the
 * dialog, and its dismiss listener then closes it. The launched job is added to the manager's job
 * list.
 */
@file:JvmName("ChapDialogPsr")

package com.android.zhuishushenqi.module.audio.chapter.ui

import android.app.Activity
import com.android.zhuishushenqi.module.audio.chapter.util.isTimeExpired
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.ixlefen.AudioPlayer
import com.ixlefen.ChapterProvider
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.EmptyCoroutineScope
import kotlin.contracts.ExperimentalContracts
import kotlin.jvm.internal.Ref

@ExperimentalContracts
fun showChapDialog(context: Activity, provider: ChapterProvider<ChapterLink>) {

    // Returning here means no coroutine is launched and no job is registered.
    if (isTimeExpired()) return

    // A null chapter manager skips the whole function without any message.
    AudioPlayer.getInstance().chapterManager?.let { mgr ->

        CoroutineLauncher.startJobWithDefaults(EmptyCoroutineScope.EMPTY,
            CoroutineDispatchers.getMain()) {
            // A count of zero takes the uncached branch, which loads the table of contents before
            // building the dialog.
            if (mgr.activeCache().getChapterCount() > 0) {
                //已缓存
                val pdr = mgr.currentPdr()
                val activeCache = mgr.activeCache()

                // Declared as a nullable var first so the click lambda can capture the dialog it
                // belongs to and dismiss it.
                var dialog: ChapListDialog? = null
                dialog = ChapListDialog(context,
                    pdr,
                    activeCache,
                    itemClick = { i ->
                        provider.isPageReady(4, i)
                        dialog?.dismiss()
                    })

                // The listener reads the dialog from a Ref.ObjectRef holder and calls close() on
                // it when the dialog is dismissed.
                dialog.setOnDismissListener(ChapListCloseOnDismiss(
                    Ref.ObjectRef<ChapListDialog?>().also {
                        it.element = dialog
                    }))

                // When the activity is finishing or destroyed, the dialog is built but never
                // shown.
                if (!context.isFinishing && !context.isDestroyed) {
                    dialog.show()
                }
            } else {
                //未缓存
                mgr.currentTocPdr().let { tPdr ->
                    tPdr.provideToc()?.also { toc ->
                        mgr.currentKeyLoader().loadFreeKey(toc)
                    }
                }

                // A null table of contents only skips loadFreeKey, and the dialog is still built.
                mgr.currentPdr().let { pdr ->
                    val activeCache = mgr.activeCache()

                    var dialog: ChapListDialog? = null
                    dialog = ChapListDialog(context,
                        pdr,
                        activeCache,
                        itemClick = { i ->
                            provider.isPageReady(4, i)
                            dialog?.dismiss()
                        })

                    // Same wiring as the cached branch, but it uses ChapListCloseOnDismissCopy.
                    dialog.setOnDismissListener(ChapListCloseOnDismissCopy(
                        Ref.ObjectRef<ChapListDialog?>().also {
                            it.element = dialog
                        }))
                    if (!context.isFinishing && !context.isDestroyed) {
                        dialog.show()
                    }
                }
            }
        }.also {
            // The job from startJobWithDefaults is stored in the manager's job list.
            mgr.currentJobs().add(it)
        }
    }
}
