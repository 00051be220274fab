package com.ixlefen;

/** DensityUtils under the name its callers use. */
public class DensityUtil extends DensityUtils {
}
