package com.ixlefen;

/** DensityUtil2 under the name its callers use. */
public class DensityUtil extends DensityUtil2 {
}
