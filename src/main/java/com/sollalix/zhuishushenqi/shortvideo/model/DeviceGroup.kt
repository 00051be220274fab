package com.sollalix.zhuishushenqi.shortvideo.model

/** The ad group the server puts this device in. */
data class DeviceGroup(val group: String? = null)
