/*
 * Holds the single time value that TurntableReaderTask.getTime parses from its adapter JSON
 * string.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.turntable.data

import androidx.annotation.Keep

@Keep
data class Adapter(
        val time: Int
)
