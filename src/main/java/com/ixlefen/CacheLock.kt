package com.ixlefen

/** The lock of a shared cache: withLock runs its block while holding it. */
class CacheLock {
    fun <T> withLock(block: () -> T): T = synchronized(this) { block() }
}
