package com.ixlefen;

/** DensityUtil2 under the name its callers use. */
public class DensityUtils extends DensityUtil2 {
}
