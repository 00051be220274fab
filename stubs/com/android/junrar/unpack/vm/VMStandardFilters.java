// Stand-in for junrar VMStandardFilters (the served junrar lives under another package): the standard RAR VM filters.
package com.android.junrar.unpack.vm;

public enum VMStandardFilters {
    VMSF_NONE(0),
    VMSF_E8(1),
    VMSF_E8E9(2),
    VMSF_ITANIUM(3),
    VMSF_RGB(4),
    VMSF_AUDIO(5),
    VMSF_DELTA(6),
    VMSF_UPCASE(7);

    private final int filter;

    VMStandardFilters(int filter) {
        this.filter = filter;
    }

    public int getFilter() {
        return filter;
    }
}
