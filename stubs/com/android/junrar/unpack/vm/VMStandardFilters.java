// Stand-in for junrar VMStandardFilters (the served junrar lives under another package): the standard RAR VM filters.
package com.android.junrar.unpack.vm;

public enum VMStandardFilters {
    VMSF_NONE
}
