package com.ixlefen;

/**
 * Page animations of the home banner.
 */
public enum BannerAnimation {
    /** The pager's own slide. */
    DEFAULT
}
