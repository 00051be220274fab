package com.ixlefen

/**
 * File-private marker, so only code in this file can return or compare against it.
 */
private val listEmptyMarker = MarkerValue("LIST_EMPTY")

/**
 * Unwraps a removed-node reference into its node, or casts the value itself to a node.
 */
@PublishedApi
internal fun Any?.toNode(): BaseSwitch = (this as? RemovedNodeRef)?.node ?: this as BaseSwitch

val conditionFalseMarker = MarkerValue("CONDITION_FALSE")
