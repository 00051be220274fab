/*
 * Single-method callback receiving a RequestInfo and an HttpResponseSender.
 */
package com.ixlefen;

public interface ResultListener6 {
    void onResult(RequestInfo requestInfo, HttpResponseSender sender);
}
