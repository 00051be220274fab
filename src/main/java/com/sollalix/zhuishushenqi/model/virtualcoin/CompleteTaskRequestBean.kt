/*
 * Holds a task-completion request's fields; all are nullable, and only thirdToken may be omitted,
 * defaulting to null.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class CompleteTaskRequestBean(
    val action : String?,
    val channel : String?,
    val data : String?,
    val extData : String?,
    val position : String?,
    val taskVersion : Int?,
    val version : String?,
    val packageName : String?,
    val taskId : String?,
    val thirdToken : String? = null
)
