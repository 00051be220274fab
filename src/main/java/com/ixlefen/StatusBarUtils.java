/*
 * Sets a light status bar with content laid out beneath it on Android M and later.
 * applyStatusBarStyle also tints the bar through the given TintManager: white on M and later, gray
 * otherwise.
 */
package com.ixlefen;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.zhuishushenqi.R;

public class StatusBarUtils {

  public static void setLightStatusBar(Activity mActivity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  public static void applyStatusBarStyle(Activity mActivity, TintManager style) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      style.applyColor(GlobalConfig.getInstance().getContext().getResources().getColor(R.color.white));
    } else {
      style.applyColor(GlobalConfig.getInstance().getContext().getResources().getColor(R.color.gray));
    }
  }
}
