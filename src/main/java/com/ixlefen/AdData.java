package com.ixlefen;

/**
 * Base of the ad listeners, typed by the ad they report on.
 */
public interface AdData<T> {
}
