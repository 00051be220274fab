package com.ixlefen;

/**
 * The user's balance as the server answers it: coins, vouchers and bean vouchers, the monthly
 * (VIP) membership's end time and state, and the new-user period's end time. A failed answer
 * carries a code (e.g. "TOKEN_INVALID") and a message.
 */
public class PayBalance {
    public boolean ok;
    public String code;
    public String msg;
    public int balance;
    public int voucherBalance;
    public int beanVoucherBalance;
    public int voucherSum;
    /** The monthly membership's end, 0 for none. */
    public long monthly;
    public String vipStatus;
    public String expire;
    /** The new-user period's end. */
    public long time;
    public boolean isNewUser;

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public int getBalance() {
        return balance;
    }

    public int getVoucherBalance() {
        return voucherBalance;
    }

    public int getBeanVoucherBalance() {
        return beanVoucherBalance;
    }

    public int getVoucherSum() {
        return voucherSum;
    }

    public long getMonthly() {
        return monthly;
    }

    public boolean isMonthly() {
        return monthly > System.currentTimeMillis() / 1000L;
    }

    public String getExpire() {
        return expire;
    }

    public long getTime() {
        return time;
    }

    public boolean isNewUser() {
        return isNewUser;
    }
}
