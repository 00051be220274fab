package com.ixlefen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The two request keys, read from the named asset (one per line); null while not loaded. */
public final class KeyManager {
    private static String primaryKey;
    private static String secondaryKey;

    public static void loadKeys(Context context, String assetsFileName) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetsFileName), "UTF-8"))) {
            primaryKey = reader.readLine();
            secondaryKey = reader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPrimaryKey() {
        return primaryKey;
    }

    public static String getSecondaryKey() {
        return secondaryKey;
    }
}
