/*
 * Builds an AudChapMgr for the given AudioBookInfo, so callers can get one from a top-level
 * function.
 */
@file:JvmName("AudioChapterMgrKt")

package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.AudChapMgr
import com.android.zhuishushenqi.module.audio.model.AudioBookInfo
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
fun createChapterMgr(audInfo: AudioBookInfo): AudChapMgr {
    return AudChapMgr(audInfo)
}
