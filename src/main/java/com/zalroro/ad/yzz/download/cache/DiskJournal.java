package com.zalroro.ad.yzz.download.cache;

/**
 * The journal of a disk cache.
 */
public class DiskJournal {
}
