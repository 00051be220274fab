/*
 * Holds nullable Int gold and ticket amounts, unlike the Long gold in AddCoinDataBean.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class AddUserRewardDataBean(
    var gold: Int?,
    var ticket: Int?,
)
