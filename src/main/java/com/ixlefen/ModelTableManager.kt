/*
 * Turns the multi-valued map of model infos into a ModelInfoResponse, building it once and caching
 * it in serverTable. Before that first build, every model must carry a single version per name,
 * otherwise a RuntimeException stops the build.
 */
package com.ixlefen

import com.ss.ugc.effectplatform.model.algorithm.ModelInfo

class ModelTableManager(@JvmField var modelData: MultiValueMap<String, ModelInfo>) {
    @JvmField
    var serverTable: ModelInfoResponse? = null

    /**
     * 检查相同模型名称下版本号是否一致
     * 如果不一致抛出异常
     */
    fun validateModelVersions() {
        val nameToVersionMap = mutableMapOf<String, String?>()

        // A null allValues skips the check, and models without a name are ignored. The first
        // version seen for a name, even null, becomes the reference, so null followed by any real
        // version throws.
        modelData.allValues?.forEach { model ->
            val name = model.name ?: return@forEach
            if (name in nameToVersionMap) {
                if (nameToVersionMap[name] != model.version) {
                    throw RuntimeException(
                        "model ${name} has different versions in " +
                                "ServerTable,Please modify the file to the correct format "
                    )
                }
            } else {
                nameToVersionMap[name] = model.version
            }
        }
    }

    fun getServerTable(): ModelInfoResponse {
        // Validation runs only on the first build; later changes to modelData are not reflected
        // until serverTable is set back to null.
        if (serverTable != null) return serverTable!!
        validateModelVersions()
        val modelInfoResponse = ModelInfoResponse()
        val map = MultiValueMap<String, ModelInfoResponse.ModelInfoEntry>()
        // Each model under a key gets its own ModelInfoEntry under that same key.
        modelData.keys.forEach { key ->
            modelData.getValues(key).forEach { model ->
                map.put(key, ModelInfoResponse.ModelInfoEntry(model))
            }
        }
        modelInfoResponse.entries = map
        serverTable = modelInfoResponse
        return serverTable!!
    }
}
