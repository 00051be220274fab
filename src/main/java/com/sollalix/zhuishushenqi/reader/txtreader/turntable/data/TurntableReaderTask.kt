/*
 * Describes a reader task by version, action and a JSON adapter string, whose time field getTime
 * extracts.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.turntable.data

import androidx.annotation.Keep

import com.sollalix.zhuishushenqi.util.GsonHelper

@Keep
data class TurntableReaderTask constructor(
        val taskVersion: Int,
        val action: String,
        val adapter: String
) {

    fun getTime(): Int {
        // Falls back to 10 when parsing throws or GsonHelper returns null.
        return try {
            GsonHelper.fromJson(adapter, Adapter::class.java)?.time ?: 10

        } catch (e: Exception) {
            10
        }
    }
}
