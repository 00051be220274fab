package com.ixlefen;

/**
 * Told about the performance data of the controllers a drawee component builds.
 */
public interface OnItemActionListener {
}
