/*
 * Supplies a new comparator that orders cache entries by ascending timestamp; equal timestamps
 * compare as 0.
 */
package com.ixlefen;

public class TimestampComparatorProvider implements Provider {
    @Override
    public SourceComparator get() {
        return new SourceComparator() {
            @Override
            public int compare(CacheEntryStorage.Entry lhs, CacheEntryStorage.Entry rhs) {
                long lhsTimestamp = lhs.getTimestamp();
                long rhsTimestamp = rhs.getTimestamp();
                // Comparing explicitly, not by subtraction, keeps large timestamp gaps from
                // overflowing an int result.
                if (lhsTimestamp < rhsTimestamp) return -1;
                return rhsTimestamp == lhsTimestamp ? 0 : 1;
            }
        };
    }
}
