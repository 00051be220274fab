package com.zalroro.ad.yzz.response;

/**
 * A code, a message and a payload.
 */
public class ResponseWrapper<T> {
}
