package com.ixlefen;

/** The outcome of sharing a book or page to a platform. */
public interface ShareActionListener extends PlatformActionListener {
}
