/*
 * Looks up task listeners by id in an LRU cache map, and a missing id gives null.
 */
package com.ixlefen

class TaskRegistry {
    private val cache: LruCacheMap<String, TaskListener2<*>> = LruCacheMap<String, TaskListener2<*>>(true)

    fun <T> getTask(taskId: String): TaskListener2<T>? {
        val task = cache.get(taskId)
        return task as? TaskListener2<T>
    }
}
