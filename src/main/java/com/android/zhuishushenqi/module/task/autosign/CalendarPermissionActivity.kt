/*
 * Runs a permission request on an otherwise empty screen and reports the outcome to a caller in
 * another component through local broadcasts. start() opens the activity and registers a one-time
 * receiver for the result actions. The activity asks PermissionManager for permission, broadcasts
 * a granted or denied action from its callback, then finishes. The system's permission results are
 * passed on to that same manager instance.
 */
package com.android.zhuishushenqi.module.task.autosign

import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixlefen.GlobalConfig
import com.ixlefen.PermissionManager
import com.ixlefen.StatusBarUtil
import com.ixlefen.fitSystemUi
import com.zhuishushenqi.R

/** 日历权限申请类 */
class CalendarPermissionActivity : AppCompatActivity() {

  /**
   * One instance per activity: onCreate registers the callback on it and
   * onRequestPermissionsResult forwards results to it.
   */
  private val permissionManager: PermissionManager = PermissionManager()

  /**
   * Uses the same GlobalConfig context as the receiver registered in start(), so both use the same
   * LocalBroadcastManager instance.
   */
  fun sendLocalBroadcast(action: String) {
    LocalBroadcastManager.getInstance(GlobalConfig.getInstance().context)
      .sendBroadcast(Intent(action))
  }

  @TargetApi(23)
  private fun applyTransparentStatusBar(activity: Activity) {
    // On API 23 and later, content is laid out behind a transparent status bar with light-style
    // icons. Older versions instead get a status bar color with zero alpha.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      activity.window.run {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
      }

      StatusBarUtil.setLightStatusBar(activity.window, true)
    } else {
      StatusBarUtil.setStatusBarColor(activity, Color.parseColor("#00ffffff"))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applyTransparentStatusBar(this)
    setContentView(R.layout.activity_calander_permission)
    // The safe call skips fitSystemUi when the layout has no view with this id.
    findViewById<View>(R.id.ll_content)?.fitSystemUi()
    permissionManager.requestPermission(this, object : PermissionManager.PermissionCallback {
      override fun onDenied() {
        // Every outcome broadcasts and then finishes, so the screen closes after the first result.
        sendLocalBroadcast(ACTION_FILE_ACCESS_DENIED)
        finish()
      }

      override fun success() {
        sendLocalBroadcast(ACTION_FILE_ACCESS_GRANTED)
        finish()
      }
    })
  }


  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  companion object {

    private const val ACTION_FILE_ACCESS_GRANTED = "com.talvavan.action.FILE_ACCESS_GRANTED"
    private const val ACTION_FILE_ACCESS_CANCEL = "com.talvavan.action.FILE_ACCESS_CANCEL"
    private const val ACTION_FILE_ACCESS_DENIED = "com.talvavan.action.FILE_ACCESS_DENIED"

    fun start(
      context: Context,
      permissionCallback: PermissionManager.PermissionCallback,
    ) {
      context.startActivity(Intent(context, CalendarPermissionActivity::class.java))
      // Listens for all three result actions, including CANCEL, which this class never sends
      // itself.
      val filterOutside = IntentFilter(
        ACTION_FILE_ACCESS_GRANTED)
      filterOutside.addAction(ACTION_FILE_ACCESS_CANCEL)
      filterOutside.addAction(ACTION_FILE_ACCESS_DENIED)
      LocalBroadcastManager.getInstance(GlobalConfig.getInstance().context)
        .registerReceiver(object : BroadcastReceiver() {
          override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Unregisters before dispatching, so the caller's callback runs for one broadcast
            // only.
            LocalBroadcastManager.getInstance(GlobalConfig.getInstance().context)
              .unregisterReceiver(this)
            // Every action other than GRANTED, including CANCEL, is reported as onDenied.
            if (ACTION_FILE_ACCESS_GRANTED == intent.action) {
              permissionCallback.success()
            } else {
              permissionCallback.onDenied()
            }
          }
        }, filterOutside)
    }
  }
}
