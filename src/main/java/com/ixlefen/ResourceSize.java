package com.ixlefen;

/**
 * The one shared instance a drawee component registry is set up with.
 */
public class ResourceSize {
    private static final ResourceSize INSTANCE = new ResourceSize();

    public static ResourceSize getInstance() {
        return INSTANCE;
    }
}
