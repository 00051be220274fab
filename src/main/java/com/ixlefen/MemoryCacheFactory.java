/*
 * Chooses memory cache limits from the device's memory class and Android version.
 */
package com.ixlefen;

import android.app.ActivityManager;
import android.os.Build;

public class MemoryCacheFactory implements ValueSupplier<MemoryCacheLimits> {

	private static final int LOW_ANDROID_VERSION = Build.VERSION_CODES.LOLLIPOP;
	public final ActivityManager activityManager;

	public MemoryCacheFactory(final ActivityManager activityManager) {
		this.activityManager = activityManager;
	}

	@Override
	public MemoryCacheLimits get() {
		// Lollipop and later get 56, 5, 5 and 1 as the other limits; older versions get 128 and
		// Integer.MAX_VALUE for the rest.
		return Build.VERSION.SDK_INT >= LOW_ANDROID_VERSION ? new MemoryCacheLimits(
				calculateCacheSize(), 28 * 2, 5, 5, 1) : new MemoryCacheLimits(
				calculateCacheSize(), 32 * 4, Integer.MAX_VALUE,
				Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public final int calculateCacheSize() {
		final int minHeapSizeInMegaBytes = activityManager.getMemoryClass() * 1024 * 1024;
		final int maxMemorySize = Math.min(minHeapSizeInMegaBytes, Integer.MAX_VALUE);
		// The memory class is in bytes here. Under 32 MB the cache is 4 MB, under 64 MB it is 6
		// MB, and otherwise one sixth: a 192 MB class gives 32 MB.
		return maxMemorySize < 4 * 8 * (1024 * 1024) ? 4 * (1024 * 1024) : maxMemorySize < 8 * 8 * (1024 * 1024) ? 2 * 3 * (1024 * 1024) : maxMemorySize / 6;
	}

}
