/*
 * Copies the fields of a PayBalance into shared preferences through SharedPreferencesUtil, using
 * an application context that is read once from GlobalConfig.
 */
package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.PayBalance;

public class BalancePrefs {
    /**
     * Read from GlobalConfig when this class is first initialized, so GlobalConfig must already
     * hold a context by then.
     */
    public static Context appContext = GlobalConfig.getInstance().getContext();

    public static void saveBalance(PayBalance payBalance) {
        SharedPreferencesUtil.putBoolean(appContext, "is_new_user", payBalance.isNewUser());
        SharedPreferencesUtil.putLong(appContext, "new_user_overtime", payBalance.getTime());
        SharedPreferencesUtil.putBoolean(appContext, "user_account_monthly", payBalance.isMonthly());
        SharedPreferencesUtil.putLong(appContext, "user_account_monthly_time", payBalance.getMonthly());
        // The account balance is stored as coins plus vouchers, e.g. 300 coins and 50 vouchers
        // store 350; the two parts are also stored separately below.
        SharedPreferencesUtil.putInt(appContext, "user_account_balance", payBalance.getBalance() + payBalance.getVoucherBalance());
        SharedPreferencesUtil.putInt(appContext, "user_corn_balance", payBalance.getBalance());
        SharedPreferencesUtil.putInt(appContext, "user_voucher_balance", payBalance.getVoucherBalance());
        SharedPreferencesUtil.putString(appContext, "user_account_monthly_state", payBalance.vipStatus);
    }
}
