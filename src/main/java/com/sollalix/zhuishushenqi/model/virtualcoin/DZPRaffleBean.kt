/*
 * Describes one raffle: id, name, begin and end times kept as strings, popTitle, three icon fields
 * and a Long coinCost.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class DZPRaffleBean(var _id: String?,
                    var name: String?,
                    var beginTime: String?,
                    var endTime: String?,
                    var popTitle: String?,
                    var icon: String?,
                    var bigIcon: String?,
                    var smallIcon: String?,
                    var coinCost: Long?)
