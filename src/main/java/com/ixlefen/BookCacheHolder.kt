package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache
import kotlin.contracts.ExperimentalContracts

/** What decoding a fetched chapter reads: the book's chapter cache. */
@ExperimentalContracts
class BookCacheHolder(val cache: TBookCache)
