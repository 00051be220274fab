/*
 * Requests the calendar permissions from an Activity and reports the write permission's outcome
 * through a stored PermissionCallback. requestPermission saves the callback first, so
 * onRequestPermissionsResult, fed from the Activity's result callback, can reach it later.
 */
package com.ixlefen

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat

class PermissionManager {
    @JvmField
    var callback: PermissionCallback? = null
    fun onRequestPermissionsResult(requestCode : Int ,permissions : Array<out String>, grantResults : IntArray) {
        if (requestCode == requestCode) {
            var index = 0
            // permissions and grantResults are paired by index, and only the WRITE_CALENDAR entry
            // triggers success or onDenied, so the READ_CALENDAR result is ignored.
            permissions.forEach {
                if (TextUtils.equals(it, Manifest.permission.WRITE_CALENDAR)) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        callback?.let { callback -> callback.success() }
                    } else {
                        callback?.let { callback -> callback.onDenied() }
                    }
                }
                index++
            }

        }
    }
    fun requestPermission(activity: Activity, permissionCallback: PermissionCallback) {
        callback = permissionCallback
        // If write access is already granted the callback succeeds at once; otherwise both
        // PERMISSIONS are requested with code 10001 and the answer arrives through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(PERMISSIONS, 10001)
            }
            return
        }
        callback?.success()
    }
    /**
     * 日历权限回调接口
     */
    interface PermissionCallback {
        fun success()
        fun onDenied()
    }

    companion object{
        @JvmField
        val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }
}
