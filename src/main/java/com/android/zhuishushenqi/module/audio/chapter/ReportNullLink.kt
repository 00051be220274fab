/*
 * Builds a suspend action that reports a null link as state 1.
 */
package com.android.zhuishushenqi.module.audio.chapter

private fun reportNullLink(dealError: (state: Int, msg: String) -> Unit): suspend () -> Unit = {
    dealError(1, "link null")
}
