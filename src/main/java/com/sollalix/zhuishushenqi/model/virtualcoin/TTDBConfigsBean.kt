/*
 * Holds a success flag, message, count and optional TTDBConfigsDataBean array.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class TTDBConfigsBean(
        var ok: Boolean?,
        var msg: String?,
        var freeNums: Int?,
        var data: Array<TTDBConfigsDataBean>?)
