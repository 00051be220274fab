/*
 * Keeps a lock-guarded LRU map from model name to ModelInfoCache entries, plus a ready flag.
 * mergeServerModels pairs server model infos with locally cached models by name and fills the map.
 * putModelInfo inserts one entry built from a single ModelInfo, and clear empties the map and
 * resets the flag. On the ua.PC platform both writers return without changing anything.
 */
package com.ixlefen

import bytedance.speech.main.ua
import com.ss.ugc.effectplatform.model.algorithm.ModelInfo

import kotlin.jvm.JvmStatic

object ModelInfoCache2 {

    private val lock: CacheLock = CacheLock()

    /**
     * 按模型名缓存的模型信息
     */
    private val models: LruCacheMap<String, ModelInfoCache> = LruCacheMap()
    private val readyState = CacheStatusFlag(false)

    fun mergeServerModels(
        serverModelInfos: ModelInfoResponse, localCache: LocalModelCache
    ) {
        if (DeviceRuntime.platform() == ua.PC) {
            return
        }

        val serverModels = serverModelInfos.modelInfos
        // A null or empty list from either side marks the cache not ready but leaves existing
        // entries in place.
        if (serverModels.isNullOrEmpty()) {
            readyState.set(false)
            return
        }

        val localModels = localCache.models
        if (localModels.isNullOrEmpty()) {
            readyState.set(false)
            return
        }

        lock.withLock {
            // Only names present in both server and local data get an entry, and an existing entry
            // with the same name is replaced.
            for ((modelName, modelInfo) in serverModels) {
                val localModel = localModels[modelName]
                if (localModel != null) {
                    val info = ModelInfoCache(
                        localModel, modelInfo
                    )
                    models[modelName] = info
                }
            }
        }
        // Set outside the lock, and set even when no name matched.
        readyState.set(true)
    }

    @JvmStatic
    fun putModelInfo(modelInfo: ModelInfo) {
        if (DeviceRuntime.platform() == ua.PC) {
            return
        }

        val modelName = modelInfo.name

        // The local half is synthesized from the ModelInfo and marked not downloaded; a null
        // file_url stores an empty URI.
        val jsonInfo: LocalModelInfo = LocalModelInfo.create("")
        jsonInfo.setName(modelName)
        jsonInfo.setFileUrl(modelInfo.file_url?.uri ?: "")
        jsonInfo.setType(modelInfo.type)
        jsonInfo.setVersion(modelInfo.version)
        jsonInfo.setDownloaded(false)

        val cache = ModelInfoCache(jsonInfo, modelInfo)

        lock.withLock {
            AppLogger
                .i("AlgorithmModelInfoMemoryCache", "model: $modelName write in cache!")
            models[modelName] = cache
        }
    }

    @JvmStatic
    fun clear() {
        lock.withLock {
            models.clear()
            readyState.set(false)
        }
    }
}
