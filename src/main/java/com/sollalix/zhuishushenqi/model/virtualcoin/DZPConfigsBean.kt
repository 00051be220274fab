/*
 * Wraps an ok flag, a message and a nullable DZPConfigsDataBean payload.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class DZPConfigsBean(var ok: Boolean?, var msg: String?, var data: DZPConfigsDataBean?)
