/*
 * Mutable holder of a start, an end and an index, filled in one step by the of factory with the
 * values stored as given.
 */
package com.ixlefen;

public class RangeInfo {
    public int start;

    public int end;

    public int index;

    public static RangeInfo of(int start, int end, int index){
        RangeInfo info = new RangeInfo();
        info.start = start;
        info.end = end;
        info.index = index;
        return info;
    }

    public int getIndex() {
        return index;
    }
}
