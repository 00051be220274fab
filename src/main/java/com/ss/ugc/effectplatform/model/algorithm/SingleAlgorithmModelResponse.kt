/*
 * Wraps one ModelInfo, which arrives as the response's data field.
 */
package com.ss.ugc.effectplatform.model.algorithm

import androidx.annotation.Keep

@Keep
data class SingleAlgorithmModelResponse(
    var data: ModelInfo
)
