package com.ixlefen;

/** DensityUtil2 under the name its callers use. */
public class DisplayUtils extends DensityUtil2 {
}
