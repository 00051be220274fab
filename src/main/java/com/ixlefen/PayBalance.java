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
    /** The monthly membership's state: "0" never bought, "1" running, "2" about to end, "3" ended. */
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

    public boolean isNotVip() {
        return vipStatus == null || "0".equals(vipStatus);
    }

    public boolean isNormalVip() {
        return "1".equals(vipStatus);
    }

    public boolean isQuickExpireVip() {
        return "2".equals(vipStatus);
    }

    public boolean isHasExpiredVip() {
        return "3".equals(vipStatus);
    }
}
