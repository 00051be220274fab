/*
 * Holds the fixed settings of a file cache: its directory, how keys become file names, eviction,
 * serialization and the stream writer.
 */
package com.ixlefen;

import java.io.File;

public class ProxyCacheConfig {
    public final File cacheDir;
    public final FileNameGenerator nameGenerator;
    public final EvictionPolicy evictionPolicy;
    public final Serializer serializer;
    public final StreamWriter2 writer;

    public ProxyCacheConfig(File dir, FileNameGenerator nameGenerator, EvictionPolicy evictionPolicy,
                      Serializer serializer, StreamWriter2 writer) {
        this.cacheDir = dir;
        this.nameGenerator = nameGenerator;
        this.evictionPolicy = evictionPolicy;
        this.serializer = serializer;
        this.writer = writer;
    }

    public File getFileFor(String name) {
        // The given name never becomes a path directly; only the generator's output is used,
        // placed under cacheDir. No file is created here.
        String fileName = nameGenerator.generate(name);
        return new File(cacheDir, fileName);
    }
}
