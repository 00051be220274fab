/*
 * Adds a setValue extension to MutableValue that forwards the value to update.
 */
package com.ixlefen

fun <T> MutableValue<T>.setValue(value: T) {
    update(value)
}
