/*
 * Mutable holder of an activity's id, time strings, product list and period, without data-class
 * equality or copy.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class ActivityBean(
    var activityId: String?,
    var buyTime: String?,
    var buyEndTime: String?,
    var drawTime: String?,
    var products: List<String>?,
    var period: String?,
)
