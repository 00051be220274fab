/*
 * Looks up an installed package's version name through the app-wide Context, and turns every
 * failure into an empty string.
 */
package com.ixlefen;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageVersion {

    public static final String TAG = "h";

    public static String getVersionName(String packageName) {

        Context context = GlobalConfig.getInstance().getContext();

        // Without a Context the package manager can't be reached, so this gives the same empty
        // result as a failed lookup.
        if (context == null) {
            return "";
        }

        // Flag 0 asks for no extra package details. A missing package, any other exception or any
        // error is logged under TAG and then falls through to the empty return.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.logDebug(TAG, "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            Logger4.logDebug(TAG, "getVersion: " + e.getMessage());
        } catch (Throwable th) {
            Logger4.logDebug(TAG, "throwable");
        }
        return "";
    }
}
