/*
 * Single-method interface that turns a LoaderConfig into a ResourceCache.
 */
package com.ixlefen;

public interface RequestConverter {
    ResourceCache convert(LoaderConfig loaderConfig);
}
