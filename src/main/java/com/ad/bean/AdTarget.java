/*
 * Single check, isValid, shared by AbstractDownloadListener and AdFeedWrapper.
 */
package com.ad.bean;

public interface AdTarget {
    boolean isValid();
}
