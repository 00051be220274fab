/*
 * Immutable holder of an integer code plus an optional nested status and list of start-time
 * strings.
 */
package com.sollalix.zhuishushenqi.model.ttdb

data class RedRainBean(val eCode:Int,val data:DataBean?){
    data class DataBean(val status: String?,val startTime: List<String>?)
}
