/*
 * Describes a downloadable algorithm model whose name is worked out lazily from name_sec through
 * the shared mapper.
 */
package com.ss.ugc.effectplatform.model.algorithm

import androidx.annotation.Keep
import com.ixlefen.MapperHolder

@Keep
open class ModelInfo(
    private var _name: String = "",
    open var name_sec: String = "",
    open var version: String = "",
    open var file_url: ExtendedUrlModel? = null,
    open var totalSize: Long = 0,
    open var type: Int = 0,
    open var status: Int = 1
) {
    open var name: String = String()
        get() {
            // Resolve the plain name from the secured one once and cache it
            if (_name.isBlank() && name_sec.isNotBlank()) {
                _name = MapperHolder.instance.getMapper()?.map(name_sec) ?: ""
            }
            // If there is no mapper or it yields nothing, _name stays blank, the lookup runs again
            // on the next read, and the value last assigned to name is returned.
            return if (_name.isBlank()) field else _name
        }
}
