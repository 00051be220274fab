/*
 * Plain data carrier for a withdrawal request: public fields with no behaviour, plus string
 * constants named as values for withdrawType and appName.
 */
package com.sollalix.zhuishushenqi.model;

public class WithdrawInfo
{
    public static final String WITHDRAW_TYPE_WEIXIN = "cpt_weixin";
    public static final String WITHDRAW_TYPE_VIP = "cpt_vip";
    public static final String WITHDRAW_TYPE_VOUCHER = "cpt_voucher";
    public static final String WITHDRAW_TYPE_INVITE = "cpt_invite";

    public static final String APP_NAME_FREE = "minenoFree";

    public String withdrawType;
    public String token;
    public String appName;
    public int level;
    public String sm;
    public String extData;
    public String packageName;

}
