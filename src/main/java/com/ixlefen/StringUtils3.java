/*
 * Null-safe emptiness checks that delegate to TextUtils.isEmpty, which treats both null and
 * zero-length strings as empty.
 */
package com.ixlefen;

import android.text.TextUtils;

public class StringUtils3 {
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
