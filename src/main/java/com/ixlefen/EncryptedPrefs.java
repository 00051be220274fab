/*
 * Stores and reads single string values in a named preferences file, encrypted with the key from
 * CryptoUtils3. Both methods lock on the class, so a read never overlaps a write from these
 * methods. Failures never reach the caller: reads yield null and writes are dropped.
 */
package com.ixlefen;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EncryptedPrefs {

    /**
     * Returns null for a null context, an empty name or key, a missing or empty stored value, or
     * any decryption error. Otherwise it returns the decrypted text.
     */
    public static String getEncryptedValue(Context context, String prefsName, String key) {
        synchronized(EncryptedPrefs.class) {
            if (context != null && !StringUtils2.isEmpty(prefsName) && !StringUtils2.isEmpty(key)) {
                try {
                    String stored = PrefsStore2.getString(context, prefsName, key, "");
                    if (StringUtils2.isEmpty(stored)) {
                        return null;
                    } else {
                        return CryptoUtils3.decrypt(CryptoUtils3.getKey(), stored);
                    }
                } catch (Throwable e) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Writes nothing when the context is null or the name or key is empty. The value is encrypted
     * first and then written as a one-entry map through PrefsStore2.putStrings.
     */
    public static void putEncryptedValue(Context context, String prefsName, String key, String value) {
        synchronized(EncryptedPrefs.class) {
            if (!StringUtils2.isEmpty(prefsName) && !StringUtils2.isEmpty(key) && context != null) {
                try {
                    String encrypted = CryptoUtils3.encrypt(CryptoUtils3.getKey(), value);
                    Map<String, String> values = new HashMap<>();
                    values.put(key, encrypted);
                    PrefsStore2.putStrings(context, prefsName, values);
                } catch (Throwable e) {
                    // failures to store are ignored
                }
            }
        }
    }
}
