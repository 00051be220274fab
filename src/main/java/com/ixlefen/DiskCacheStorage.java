/*
 * Bundles a disk cache's root directory with its file-naming, logging, event and eviction
 * collaborators, and maps a cache key to a file by passing the key through the name generator and
 * resolving the resulting name under that root.
 */
package com.ixlefen;

import java.io.File;

public class DiskCacheStorage {
  public final FileCallback errorLogger;
  public final EntryEvictor entryEvictor;
  public final CacheStore eventListener;
  // 存储根目录
  public final File directory;
  public final StringGenerator fileNameGenerator;

  public DiskCacheStorage(File directory,
                   StringGenerator fileNameGenerator,
                   FileCallback errorLogger,
                   CacheStore eventListener,
                   EntryEvictor entryEvictor) {
    this.directory = directory;
    this.fileNameGenerator = fileNameGenerator;
    this.errorLogger = errorLogger;
    this.eventListener = eventListener;
    this.entryEvictor = entryEvictor;
  }

  /**
   * 根据 key 生成的文件名，在存储根目录下生成 File
   */
  public File getFileForKey(String key) {
    // Two keys that the generator maps to the same name end up sharing one file.
    String name = fileNameGenerator.generate(key);
    return new File(directory, name);
  }
}
