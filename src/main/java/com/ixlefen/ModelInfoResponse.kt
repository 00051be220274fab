package com.ixlefen

import com.ss.ugc.effectplatform.model.algorithm.ModelInfo

/** The server's table of algorithm models: the entries under each model name. */
class ModelInfoResponse {
    var entries: MultiValueMap<String, ModelInfoEntry>? = null

    /** The first model listed under each name. */
    val modelInfos: Map<String, ModelInfo>?
        get() = entries?.let { table ->
            table.keys.mapNotNull { key -> table.getValues(key).firstOrNull()?.let { key to it.model } }.toMap()
        }

    /** One model of the table. */
    class ModelInfoEntry(val model: ModelInfo)
}
