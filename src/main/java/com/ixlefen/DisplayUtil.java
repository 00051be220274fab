package com.ixlefen;

/** DensityUtil2 under the name its callers use. */
public class DisplayUtil extends DensityUtil2 {
}
