package com.zalroro.ad.yzz.network.request.callback;

/**
 * Receives the ads of an information flow.
 */
public interface InfoFlowCallback<T> {
}
