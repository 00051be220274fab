package com.ixlefen;

import java.util.Comparator;

/** Orders the entries of a CacheEntryStorage; the first in order is the first to be evicted. */
public interface SourceComparator extends Comparator<CacheEntryStorage.Entry>, ProvidedInstance {
}
