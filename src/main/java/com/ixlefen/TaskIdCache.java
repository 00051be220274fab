/*
 * Two-way cache between a task key and an int id, kept in a HashMap and a SparseArray that
 * putEntry and removeById update together.
 */
package com.ixlefen;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class TaskIdCache {
  @NonNull
  public final HashMap<String, Integer> idByKey;
  @NonNull
  public final SparseArray<String> keyById;

  public TaskIdCache() {
    this(new HashMap<String, Integer>(), new SparseArray<String>());
  }

  public TaskIdCache(@NonNull HashMap<String, Integer> idByKey,
      @NonNull SparseArray<String> keyById) {
    this.idByKey = idByKey;
    this.keyById = keyById;
  }

  public String buildKey(@NonNull DownloadTask3 task) {
    // The key joins the URL, path and filename with no separator.
    return task.getUrl() + task.getPath() + task.getFilename();
  }

  /**
   * Removes both directions of the entry; an unknown id is a no-op.
   */
  public void removeById(int id) {
    final String oldKey = keyById.get(id);
    if (oldKey != null) {
      idByKey.remove(oldKey);
      keyById.remove(id);
    }
  }

  public void putEntry(@NonNull DownloadTask3 task, int id) {
    final String key = buildKey(task);
    idByKey.put(key, id);
    keyById.put(id, key);
  }

  @Nullable
  public Integer getId(@NonNull DownloadTask3 task) {
    String key = buildKey(task);
    Integer id = idByKey.get(key);
    // Returns null when the task's key has no cached id.
    return id != null ? id : null;
  }
}
