package com.zalroro.ad.detail.view;

/**
 * The view an ad page's messages are shown in.
 */
public interface AdResponse {
}
