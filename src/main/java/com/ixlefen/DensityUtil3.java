package com.ixlefen;

/** The density helpers of DensityUtil2, and the item index of a looping list. */
public class DensityUtil3 extends DensityUtil2 {

    /** A looping list repeats its count items: position 7 of 3 items is item 1. */
    public static int getRealPosition(int position, int count) {
        return count <= 0 ? 0 : position % count;
    }
}
