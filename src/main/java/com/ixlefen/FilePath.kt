/*
 * Holds an optional path string, resolves it once to an absolute File, and uses that File for
 * child paths and debug text.
 */
package com.ixlefen

import java.io.File

class FilePath(
    val component: String?
) {
    private val file = component?.let { File(it).absoluteFile }

    fun resolveChild(component: String): FilePath? {
        // A FilePath built from null has no file, so it yields no child.
        val file = file ?: return null
        return FilePath(File(file.absolutePath, component).absoluteFile.absolutePath)
    }

    override fun toString(): String {
        return "[component=$component" +
                ", canonicalPath=${file?.canonicalPath}" +
                ", absolutePath=${file?.absolutePath}" +
                "]"
    }
}
