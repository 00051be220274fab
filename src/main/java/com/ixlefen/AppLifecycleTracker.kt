/*
 * Reports app lifecycle to SensorsEventTracker: the end event always carries one fixed end type,
 * the start event a hot-start flag and an interval.
 */
package com.ixlefen

fun trackAppEnd() {
    val params = EventParams.create()
        .put("end_type", "退出至后台")

    SensorsEventTracker.track("CustomAppEnd", params)
}

fun trackAppStart(isHotstart: Boolean, timeInterval: Int) {
    val params = EventParams.create()
        .put("is_hotstart", isHotstart)
        .put("time_interval", timeInterval)

    SensorsEventTracker.track("CustomAppStart", params)
}
