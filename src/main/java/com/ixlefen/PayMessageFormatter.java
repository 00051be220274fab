package com.ixlefen;

/** The loading text shown while a payment's result is being confirmed, naming the payment used. */
public class PayMessageFormatter {

    public static String formatLoadingText(String payment) {
        return "正在确认" + displayName(payment) + "支付结果...";
    }

    /** The payment's name as the user reads it, e.g. 支付宝 for "alipay". */
    public static String displayName(String payment) {
        if ("alipay".equals(payment)) {
            return "支付宝";
        } else if ("huabei".equals(payment)) {
            return "花呗";
        } else if ("qqpay".equals(payment)) {
            return "QQ钱包";
        } else if ("weixinpay".equals(payment)) {
            return "微信";
        } else if ("youyifupay".equals(payment)) {
            return "短信";
        }
        return "";
    }
}
