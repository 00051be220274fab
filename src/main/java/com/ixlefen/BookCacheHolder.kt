package com.ixlefen

import com.android.zhuishushenqi.module.audio.chapter.cache.TBookCache

/** What decoding a fetched chapter reads: the book's chapter cache. */
class BookCacheHolder(val cache: TBookCache)
