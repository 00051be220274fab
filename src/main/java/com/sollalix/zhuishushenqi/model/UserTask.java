/*
 * Holds an ok flag, a code string and two integer amounts, exp and voucher, with plain accessors.
 */
package com.sollalix.zhuishushenqi.model;

public class UserTask {
    private String code;
    /**
     * Both counts default to 0 when never set, so an empty instance reads as zero exp and zero
     * voucher.
     */
    private int exp;
    private boolean ok;
    private int voucher;

    public String getCode() {
        return this.code;
    }

    public int getExp() {
        return this.exp;
    }

    public int getVoucher() {
        return this.voucher;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }
}
