package com.ixlefen;

/** AdEventTracker under the name the splash and SDK ad code reports through. */
public class AdAnalytics extends AdEventTracker {
}
