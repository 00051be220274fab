package com.ixlefen;

import java.util.Comparator;

/** Orders the entries of a Source2; the first in order is the first to be evicted. */
public interface SourceComparator extends Comparator<Source2.Entry>, ProvidedInstance {
}
