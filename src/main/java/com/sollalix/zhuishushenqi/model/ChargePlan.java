/*
 * Describes one purchase option: a float price, an amount of currency, bonus vouchers, a
 * description and an id. It also holds optional bonus gift and cash back objects and a selected
 * flag. Besides plain getters and setters, it builds display strings: two summaries of currency
 * plus vouchers with different wording and voucher rules, and two price formats.
 */
package com.sollalix.zhuishushenqi.model;

import com.ixlefen.AccountManager;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ChargePlan implements Serializable {
    private static final long serialVersionUID = -8138264341542713200L;
    private BonusGift bonusGift;
    private CashBack cashBack;
    private int currency;
    private String des;
    private boolean isSelect;
    private float price;
    private int voucher;
    private String _id;

    public BonusGift getBonusGift() {
        return this.bonusGift;
    }

    public CashBack getCashBack() {
        return this.cashBack;
    }

    public int getCurrency() {
        return this.currency;
    }

    public String getDes() {
        return this.des;
    }

    /**
     * Currency 500 with voucher 50 gives "500个书币+赠50书券". The voucher part is added for any
     * non-zero voucher, including a negative one.
     */
    public String getPayMes() {
        String mes = this.currency + "个书币";
        if (this.voucher != 0) {
            return mes + "+赠" + this.voucher + "书券";
        }
        return mes;
    }

    /**
     * Puts the fullwidth currency sign in front of whatever AccountManager.formatYuanPrice returns for the
     * price.
     */
    public String getPayPrice() {
        return "￥" + AccountManager.formatYuanPrice(this.price);
    }

    public float getPrice() {
        return this.price;
    }

    /**
     * The pattern "##.##" keeps at most two decimals and drops trailing zeros, using
     * DecimalFormat's default HALF_EVEN rounding. For example, 6.0 gives "6" and 6.5 gives "6.5".
     */
    public String getPriceDsc() {
        return new DecimalFormat("##.##").format(this.price);
    }

    /**
     * Unlike getPayMes, this adds vouchers only when they are positive and uses different words.
     * Currency 500 with voucher 0 gives "500追书币", and with voucher 20 gives "500追书币+20追书券".
     */
    public String getString() {
        String mes = this.currency + "追书币";
        if (this.voucher > 0) {
            return mes + "+" + this.voucher + "追书券";
        }
        return mes;
    }

    public int getVoucher() {
        return this.voucher;
    }

    public String get_id() {
        return this._id;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setBonusGift(BonusGift bonusGift) {
        this.bonusGift = bonusGift;
    }

    public void setCashBack(CashBack cashBack) {
        this.cashBack = cashBack;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
