package com.ixlefen;

/**
 * The exposure cache of ExposureTracker under the name some pages use (Java callers).
 */
public class ExposureCache extends ExposureTracker {
}
