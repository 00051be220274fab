/*
 * Fixed set of payment options, each a name with selected and unselected icon resources, plus
 * lookup by name and a check of which names count as supported.
 */
package com.ixlefen;

import com.zhuishushenqi.R;

public class PayType {
    public static final PayType ALIPAY = new PayType("alipay", R.drawable.user_selected_alipay, R.drawable.user_unselected_alipay);
    /**
     * Shares the name alipay with ALIPAY but uses other icons; fromName never returns it, so it is
     * reachable only through this constant.
     */
    public static final PayType ALIPAY_LIJIAN = new PayType("alipay", R.drawable.user_selected_alipay_lijian, R.drawable.user_unselected_alipay_lijian);
    public static final PayType HUABEI = new PayType("huabei", R.drawable.user_selected_huabei, R.drawable.user_unselected_huabei);
    public static final PayType QQPAY = new PayType("qqpay", R.drawable.user_selected_qqpay, R.drawable.user_unselected_qqpay);
    public static final PayType WEIXINPAY = new PayType("weixinpay", R.drawable.user_selected_wechat, R.drawable.user_unselected_wechat);
    public static final PayType YOUYIFUPAY = new PayType("youyifupay", R.drawable.user_selected_message, R.drawable.user_unselected_message);
    public String name;
    public int selectedIconRes;
    public int unselectedIconRes;

    public PayType(String str, int i, int i2) {
        this.name = str;
        this.selectedIconRes = i;
        this.unselectedIconRes = i2;
    }

    /**
     * Names match exactly and case-sensitively; an unknown or null name returns null, so callers
     * must check before reading the icons.
     */
    public static PayType fromName(String str) {
        if ("alipay".equals(str)) {
            return ALIPAY;
        }
        if ("weixinpay".equals(str)) {
            return WEIXINPAY;
        }
        if ("qqpay".equals(str)) {
            return QQPAY;
        }
        if ("youyifupay".equals(str)) {
            return YOUYIFUPAY;
        }
        if ("huabei".equals(str)) {
            return HUABEI;
        }
        return null;
    }

    /**
     * Null returns false, since each check calls equals on the literal.
     */
    public static boolean isSupported(String str) {
        return "alipay".equals(str) || "weixinpay".equals(str) || "qqpay".equals(str) || "youyifupay".equals(str) || "huaweipay".equals(str);
    }

    public int getSelectedIconRes() {
        return this.selectedIconRes;
    }

    public int getUnselectedIconRes() {
        return this.unselectedIconRes;
    }
}
