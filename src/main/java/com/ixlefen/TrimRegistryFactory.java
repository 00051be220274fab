package com.ixlefen;

/**
 * Default memory trim registry: it takes registrations and never sends a trim.
 */
public class TrimRegistryFactory {

    public static ResultListener create() {
        return result -> {
        };
    }
}
