/*
 * Looks up a service by name and returns it typed as the requested class.
 */
package com.ixlefen;

public interface ServiceLookup {
    <T> T getService(String name, Class<T> type);
}
