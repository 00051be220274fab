/*
 * Maps Android permission names to short code strings and passes them to logEvent under the event
 * id "f08". Related permissions share a code: both storage permissions give "2", and both location
 * permissions give "3".
 */
package com.ixlefen;

import android.Manifest;
import android.text.TextUtils;

public class PermissionUtils {

  //READ_PHONE_STATE code = 1
  //READ_EXTERNAL_STORAGE code = 2
  //ACCESS_FINE_LOCATION code = 3
  //READ_CONTACTS code = 5

  public static String getPermissionCode(String permission) {
    // TextUtils.equals treats null as a valid argument, so a null permission matches no constant
    // and falls through to "".
    if (TextUtils.equals(Manifest.permission.READ_PHONE_STATE, permission)) {
      return "1";
    } else if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permission) ||
            TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permission)) {
      return "2";
    } else if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, permission) ||
            TextUtils.equals(Manifest.permission.ACCESS_COARSE_LOCATION, permission)) {
      return "3";
    } else if (TextUtils.equals(Manifest.permission.READ_CONTACTS, permission)) {
      return "5";
    }
    // Any permission that is not listed yields an empty code rather than failing.
    return "";
  }

  public static void logPermission(String permission, String permissionResult) {
    logEvent("f08", getPermissionCode(permission),
        permissionResult);
  }

  public static void logCode(String eventId, String event, int code) {
  }

  public static void logEvent(String eventId, String event, String code) {
  }
}
