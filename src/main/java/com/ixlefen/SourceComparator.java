package com.ixlefen;

public interface SourceComparator {

    int compare(Source2.Entry lhs, Source2.Entry rhs);
}
