package com.ixlefen;

public interface SourceProvider {

    /**
     * Builds a CacheEntryStorage from the given loader options.
     */
    CacheEntryStorage decode(LoaderConfig options);

}
