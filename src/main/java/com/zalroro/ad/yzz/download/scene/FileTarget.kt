/*
 * Implements TargetInfo as an Int index paired with a file path string, both fixed at construction
 * and read through dispatched getters.
 */
package com.zalroro.ad.yzz.download.scene

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

// Member bodies are dispatched through the protection SDK.
class FileTarget(private val index: Int, private val filePath: String) : TargetInfo {
    override fun getIndex(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-13922, this, null)
    override fun getFilePath(): String =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-13921, this, null) as String
}
