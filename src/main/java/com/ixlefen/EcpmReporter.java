package com.ixlefen;

import android.text.TextUtils;

/**
 * Reports the eCPM of shown ads. No ad is served here, so a report is only logged.
 */
public class EcpmReporter {
    /** Type 1 is the app start; type 11 a shown ad. */
    public static void report(int type, String ecpm) {
        Logger4.logDebug("EcpmReporter", "type=" + type + " ecpm=" + ecpm);
    }

    /** Reports the account that just signed in. */
    public static void reportAccount(com.sollalix.zhuishushenqi.model.Account account) {
        Logger4.logDebug("EcpmReporter", "account=" + (account == null || account.getUser() == null ? null : account.getUser().getId()));
    }

    /** The value reported with the app start: the channel the app came from. */
    public static String getReportType() {
        return AppChannelManager.getChannel();
    }

    /** An eCPM in cents as the server sends it, or "0" when it isn't a number. */
    public static String formatEcpm(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return "0";
        }
        try {
            return String.valueOf((long) Double.parseDouble(ecpm));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static String parseEcpm(String ecpm) {
        return formatEcpm(ecpm);
    }

    public static String convertEcpm(String ecpm) {
        return formatEcpm(ecpm);
    }
}
