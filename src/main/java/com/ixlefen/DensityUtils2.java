package com.ixlefen;

/** DensityUtils under the name its callers use. */
public class DensityUtils2 extends DensityUtils {
}
