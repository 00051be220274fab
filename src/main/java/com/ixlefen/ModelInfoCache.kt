package com.ixlefen

import com.ss.ugc.effectplatform.model.algorithm.ModelInfo

/**
 * Pairs the locally stored model info with the model info from the server.
 */
data class ModelInfoCache(var localModelInfo: LocalModelInfo, var serverModelInfo: ModelInfo)
