/*
 * Exposes a java.io.Writer as a CloseableSink and passes append, write, flush and close straight
 * through.
 */
package com.ixlefen

import java.io.Writer

open class WriterAdapter(protected val writer: Writer) : CloseableSink {
    override fun close() = writer.close()
    fun append(csa: CharSequence) { writer.append(csa) }
    fun write(str: String) = writer.write(str)
    fun flush() { writer.flush() }
}
