/*
 * Small int and Object array helpers: a null-or-empty test, in-place replacement of values below
 * 11, exclusive prefix sums and a total.
 */
package com.ixlefen;

public class ArrayUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public void clampSmallValues(int[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] < 11) {
                arr[i] = 100;
            }
        }
    }

    public int[] prefixSums(int[] nums) {
        int[] prefixSums = new int[nums.length];
        int prefixSum = 0;
        for (int i = 0; i < nums.length; i++) {
            // Exclusive sums: each slot gets the total before its index, so {3,1,4} gives {0,3,4}.
            prefixSums[i] = prefixSum;
            prefixSum += nums[i];
        }
        return prefixSums;
    }

    public int sumValues(int[] values) {
        int v = 0;
        for (int i = 0; i < values.length; i++) {
            v += values[i];
        }
        return v;
    }
}
