package com.ixlefen;

public interface SourceProvider {

    /**
     * Builds a Source2 from the given loader options.
     */
    Source2 decode(LoaderConfig options);

}
