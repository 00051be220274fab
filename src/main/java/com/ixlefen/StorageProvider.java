package com.ixlefen;

/** A store of collected data kept under a path; ReporterFactory hands one out. */
public interface StorageProvider {
}
