/*
 * Declares what the app exposes to shared code: user agent, version code and name, debug flag,
 * context, application and several service objects.
 */
package com.ixlefen;

import android.app.Application;
import android.content.Context;

public interface AppEnvironment {
  String getUserAgent();

  int getVersionCode();

  String getVersionName();

  boolean isDebug();

  Context getContext();

  ComponentSource getNetworkService();

  SecondaryService getSecondaryService();

  Application getApplication();

  UserAccount getCacheService();

  GlobalResConfig getPrimaryService();
}
