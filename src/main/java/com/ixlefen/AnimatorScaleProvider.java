/*
 * Reads the system animator duration scale. It picks Settings.Global on API 17 and later and
 * Settings.System on API 16, and returns the shared static defaultDurationScale on anything older.
 */
package com.ixlefen;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorScaleProvider {

  // Used below API level 16, where the setting cannot be read.
  public static float defaultDurationScale = 1.0f;

  public float getDurationScale(@NonNull ContentResolver contentResolver) {
    if (Build.VERSION.SDK_INT >= 17) {
      // Both settings lookups fall back to 1.0, meaning normal speed, when the value is unset.
      return Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    } else if (Build.VERSION.SDK_INT == 16) {
      return Settings.System.getFloat(contentResolver, Settings.System.ANIMATOR_DURATION_SCALE, 1.0f);
    } else {
      return defaultDurationScale;
    }
  }

}
