/*
 * Pairs a DZPRaffleBean with a DZPUserTicketsBean, and either may be null.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class DZPConfigsDataBean(var raffle: DZPRaffleBean?, var userTickets: DZPUserTicketsBean?)
