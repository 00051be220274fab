/*
 * Holds one gold and balance bean in a public mutable field.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;

public class GoldBalanceHolder {
    public GoldAndBalanceBean goldAndBalance;

    public GoldBalanceHolder(GoldAndBalanceBean goldAndBalance) {
        this.goldAndBalance = goldAndBalance;
    }
}
