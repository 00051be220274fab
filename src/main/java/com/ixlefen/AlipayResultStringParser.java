/*
 * Turns a payment result string of the form key={value};key={value} into a map of keys to values.
 * parseResult wraps parseResultMap and falls back to a fixed map when parsing throws.
 * parseResultMap splits the string into entries and hands each one to extractField.
 */
package com.ixlefen;

import com.alipay.sdk.app.k;

import java.util.HashMap;
import java.util.Map;

public class AlipayResultStringParser {
    /**
     * Returns the text between "key={" and the last "}" of resultStatus. For example, "memo={ok}"
     * with key "memo" gives "ok".
     */
    public static String extractField(String resultStatus, String key) {
        String prefix = key + "={";
        int startIndex = resultStatus.indexOf(prefix) + prefix.length();
        int endIndex = resultStatus.lastIndexOf("}");
        return resultStatus.substring(startIndex, endIndex);
    }

    /**
     * Fills resultStatus and memo from the k value that k.b returns for CANCELED's code, and
     * leaves result empty.
     */
    public static Map<String, String> defaultResult() {
        k result = k.b(k.CANCELED.a());
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", Integer.toString(result.a()));
        map.put("memo", result.b());
        map.put("result", "");
        return map;
    }

    public static Map<String, String> parseResult(String resultStatus) {
        // The fallback map is built before parsing starts, so it is ready to return from the
        // catch.
        Map<String, String> map = defaultResult();
        try {
            return parseResultMap(resultStatus);
        } catch (Throwable th) {
            AppLogger2.logError("biz", "FormatResultEx", th);
            return map;
        }
    }

    public static Map<String, String> parseResultMap(String str) {
        String[] split = str.split(";");
        Map<String, String> map = new HashMap<>();
        for (String entry : split) {
            // The key is everything before the first "={" in the entry. An entry without "={"
            // makes indexOf return -1, and substring then throws.
            String substring = entry.substring(0, entry.indexOf("={"));
            map.put(substring, extractField(entry, substring));
        }
        return map;
    }
}
