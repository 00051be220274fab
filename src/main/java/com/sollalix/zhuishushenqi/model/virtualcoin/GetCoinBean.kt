/*
 * Wraps an ok flag, a message and nullable AddCoinDataInfoBean data.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class GetCoinBean(var ok: Boolean?, var msg: String?, var data: AddCoinDataInfoBean?)
