package com.ixlefen;

/** The refresh layout's kernel, handed to a header when it is attached. */
public interface RefreshKernel {
}
