/*
 * Decides whether to show an extra splash screen when an activity resumes after a pause, and
 * launches it. onActivityPaused stamps the pause time, and sets it to zero for the proxy activity.
 * onActivityResumed then checks canShowSplash, compares today's show count from AppPrefs with the
 * daily limit, and compares the seconds since the pause with the interval. When all three pass, it
 * launches SplashActivity and saves the new timestamp and count. Limits come from applyConfig, and
 * while dailyLimit is zero nothing is shown; each path in onActivityResumed that does not throw
 * ends with reset, so one pause allows at most one launch.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;
import com.sollalix.zhuishushenqi.push.GeTuiInTentProxyActivity;
import com.sollalix.zhuishushenqi.ui.SplashActivity;

public class AdActivityTracker
{
  /**
   * Single shared tracker, created on the first getInstance call and kept in this static field.
   */
  public static AdActivityTracker instance;
  public Activity activity;
  public int dailyLimit;
  public int intervalTime;
  public String mActivityName;
  /**
   * Zero means no pause is pending; reset sets it so, and so does a pause of the proxy activity.
   */
  public long mActivityPauseTimeMillis;
  public int vipDailyLimit;
  public int vipIntervalTime;
  
  public static String getActivityName(Activity activity)
  {
    String name = "";
    if (activity != null) {
      try
      {
        name = activity.getClass().getCanonicalName();
      }
      catch (Exception e) {}
    }
    return name;
  }
  
  public static AdActivityTracker getInstance()
  {
    if (instance == null) {
      instance = new AdActivityTracker();
    }
    return instance;
  }
  
  public static boolean isAdditionalSplashIntent(Intent intent)
  {
    return (intent != null) && (intent.getBooleanExtra("is_additional_splash", false));
  }
  
  public static boolean isProxyActivity(Activity activity)
  {
    return activity instanceof GeTuiInTentProxyActivity;
  }
  
  /**
   * Marks the intent with the extra that isAdditionalSplashIntent reads back; a launch flag is
   * added only when context is not an Activity.
   */
  public static void launchAdditionalSplash(Context context)
  {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, SplashActivity.class);
    intent.putExtra("is_additional_splash", true);
    if (!(context instanceof Activity)) {
      intent.addFlags(268435456);
    }
    context.startActivity(intent);
  }
  
  /**
   * Returns the stored count only when the last show fell on the same day as now; otherwise it
   * also writes zero back, so a new day restarts the count. Example: a last show yesterday with
   * count 3 stores 0 and returns 0.
   */
  public final int getTodayShowCount()
  {
    long now = System.currentTimeMillis();
    PreferenceReader prefs = AppPrefs.get();
    Long[] defaults = new Long[1];
    Long zero = 0L;
    int count = 0;
    defaults[0] = zero;
    long lastShown = prefs.getLong("additional_splash_daily_show_last_timestamp", defaults);
    if ((lastShown > 0L) && (NavigationHelper.isSameDay(lastShown, now))) {
      count = AppPrefs.get().getInt("additional_splash_daily_show_count", 0);
    } else {
      AppPrefs.get().putInt("additional_splash_daily_show_count", 0);
    }
    return count;
  }
  
  /**
   * The VIP limit applies only when the user is both logged in and VIP. Example: dailyLimit 3 with
   * count 2 allows a show, which saves count 3, so the next check is reached; a limit of 0 is
   * always reached.
   */
  public final boolean isDailyLimitReached(int count)
  {
    if ((AccountManager.isLoggedIn()) && (UserHelper.getInstance().isVip())) {
      return count >= vipDailyLimit;
    }
    return count >= dailyLimit;
  }
  
  // seconds elapsed since the last pause
  public final boolean isIntervalReached(int seconds)
  {
    if ((AccountManager.isLoggedIn()) && (UserHelper.getInstance().isVip())) {
      return seconds >= vipIntervalTime;
    }
    return seconds >= intervalTime;
  }
  
  public final boolean canShowSplash(Activity activity)
  {
    // A positive pause time means a non-proxy pause was recorded since the last reset.
    if ((!isProxyActivity(activity)) && (mActivityPauseTimeMillis > 0L) && (dailyLimit > 0))
    {
      if (SwitchUtils.shouldSkipSplash())
      {
        Logger4.logDebug("AdditionalSplash", "matchDailyCount2");
        return false;
      }
      return true;
    }
    Logger4.logDebug("AdditionalSplash", "matchDailyCount1 mActivityPauseTimeMillis=" + mActivityPauseTimeMillis + " mSplashReplaceAdDailyMaxCount=" + dailyLimit);
    return false;
  }
  
  public void onActivityPaused(Activity activity)
  {
    // The activity reference is dropped while paused and set again on resume.
    this.activity = null;
    mActivityName = getActivityName(activity);
    long time;
    if (isProxyActivity(activity)) {
      time = 0L;
    } else {
      time = System.currentTimeMillis();
    }
    mActivityPauseTimeMillis = time;
  }
  
  public void onActivityResumed(Activity activity)
  {
    try
    {
      this.activity = activity;
      if (!canShowSplash(activity))
      {
        reset();
        return;
      }
      int count = getTodayShowCount();
      if (isDailyLimitReached(count))
      {
        reset();
        return;
      }
      long now = System.currentTimeMillis();
      // Example: paused at 1,000,000 ms and resumed at 1,065,000 ms gives 65 seconds, which passes
      // an interval of 60.
      if (isIntervalReached((int)(now - mActivityPauseTimeMillis) / 1000))
      {
        launchAdditionalSplash(activity);
        AppPrefs.get().putLong("additional_splash_daily_show_last_timestamp", now);
        PreferenceReader prefs = AppPrefs.get();
        count++;
        prefs.putInt("additional_splash_daily_show_count", count);
      }
      reset();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void reset()
  {
    mActivityPauseTimeMillis = 0L;
    mActivityName = null;
  }
  
  public void applyConfig(AdSwitchBean.DataBean.ConfigBean config)
  {
    if (config != null)
    {
      dailyLimit = config.hotScreenLimitEveryday;
      intervalTime = config.hotScreenIntervalTime;
      vipDailyLimit = config.hotScreenLimitEverydayVip;
      vipIntervalTime = config.hotScreenIntervalTimeVip;
    }
  }
}
