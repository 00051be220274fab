/*
 * Shows each message as a toast through ToastUtil instead of writing a log.
 */
package com.ixlefen

fun log(msg: String) {
    ToastUtil.show(msg)
}
