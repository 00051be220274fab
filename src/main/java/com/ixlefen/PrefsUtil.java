package com.ixlefen;

/**
 * SharedPreferencesUtil under the name some callers use.
 */
public class PrefsUtil extends SharedPreferencesUtil {
}
