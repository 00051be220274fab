/*
 * Groups a BookDataParams, an LBuffLdr and an LBookCache so they can be passed around as one
 * object.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.cache.LBookCache
import com.android.zhuishushenqi.module.audio.chapter.loc.LBuffLdr
import kotlin.contracts.ExperimentalContracts

class BookReaderContext @ExperimentalContracts constructor(
    val pdr: BookDataParams,
    val buffLdr: LBuffLdr,
    val cache: LBookCache
)
