package com.ixlefen;

/** ExposureTracker under the name its callers use. */
public class ExposureReporter extends ExposureTracker {
}
