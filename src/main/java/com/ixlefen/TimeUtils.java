/*
 * Produces a timestamp string and a random id. getTimestamp returns the milliseconds of
 * fetchNetworkDate, which makes a blocking HTTPS request to a fixed host and reads its response
 * Date. generateUuid returns a random UUID with its four dashes removed, 32 hex characters instead
 * of 36.
 */
package com.ixlefen;

import java.net.URL;
import java.util.Date;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class TimeUtils {
    /**
     * Applied to both connect and read, so one call can block for about six seconds.
     */
    private static final int VALUE_TIMEOUT = 3000;

    public static String getTimestamp() {
        return String.valueOf(fetchNetworkDate().getTime());
    }

    public static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

    // 取网络响应头中的时间，取不到时返回本机时间
    public static Date fetchNetworkDate() {
        HttpsURLConnection conn = null;
        try {
            URL url = new URL("https://www.baidu.com");
            conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(VALUE_TIMEOUT);
            conn.setConnectTimeout(VALUE_TIMEOUT);
            conn.connect();
            // getDate yields 0 when the header is absent, and the check below then falls back to
            // the device clock.
            long dateLong = conn.getDate();
            if (dateLong > 0) {
                Date networkDate = new Date(dateLong);
                conn.disconnect();
                return networkDate;
            }
            Date date = new Date();
            conn.disconnect();
            return date;
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.debug("ExceptionLogger", "getDate()Exception == " + ex.toString());
            Date date2 = new Date();
            if (conn == null) {
                return date2;
            }
            conn.disconnect();
            return date2;
        } catch (Throwable th) {
            if (conn != null) {
                conn.disconnect();
            }

            throw th;
        }
    }
}
