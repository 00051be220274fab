package com.ixlefen;

/** A store of collected data kept under a path; ProviderFactory4 hands one out. */
public interface StorageProvider {
}
