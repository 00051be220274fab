/*
 * Caches at most three NativeAd objects keyed by "book-time", evicting the least recently used,
 * and drops expired ads on both put and get.
 */
package com.sollalix.zhuishushenqi.reader.tools

import android.util.LruCache
import com.android.zhuishushenqi.module.advert.NativeAd

object LastPageCache {
	private val interstitialAdCacheMap: LruCache<String, NativeAd> by lazy { LruCache<String, NativeAd>(3) }

	fun clear() {
		interstitialAdCacheMap.evictAll()
	}

	fun get(book: Int, time: Int): NativeAd? {
		val key = "$book-$time"
		// An expired hit is removed and null is returned, so the caller must load a fresh ad.
		return interstitialAdCacheMap[key]?.apply {
			if (this.isExpired()) {
				interstitialAdCacheMap.remove(key)
				return null
			}
		}
	}

	fun put(book: Int, time: Int, nativeAd: NativeAd) {
		if (!nativeAd.isExpired()) interstitialAdCacheMap.put("$book-$time", nativeAd)
	}

	fun remove(book: Int, time: Int) {
		interstitialAdCacheMap.remove("$book-$time")
	}
}
