/*
 * Declares the calls an ad SDK offers the host app: setup with an Application and AdInitConfig,
 * debug, log and channel switches, and page entry points that take an Activity with PageOptions or
 * a URL. It also covers loading, showing, muting and releasing ads, and registering the same four
 * listener types that AdListenerRegistry has setters for.
 */
package com.zalroro.ad.yzz.adit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zalroro.ad.yzz.config.AdInitConfig;
import com.zalroro.ad.yzz.config.IAdEventListener;
import com.zalroro.ad.yzz.config.IConfigAdFilter;
import com.zalroro.ad.yzz.config.IPersonalAdSettingListener;
import com.zalroro.ad.yzz.config.OnAdClickListener;
import com.zalroro.ad.yzz.config.PageOptions;

public interface AdSdkApi {
    // 初始化
    void init(Application application, AdInitConfig config);

    void attachContext(Context context);
    void setDebugMode(boolean debugMode);
    void setLogLevel(int level);
    boolean isInitialized();

    // 渠道与控制
    void setChannel(String channel);
    void setAdEnabledFor(boolean disableAdFor, String channel);

    // 页面广告接入
    void preloadPage(Activity activity, PageOptions options);
    void showPage(Activity activity, PageOptions options);
    void openPage(Activity activity, PageOptions options);
    void openPageWithUrl(Activity activity, String url);

    void setAutoLoad(boolean isAutoLoad);
    /**
     * isReady and release take no arguments, unlike preloadAd and showAd, which name an ad type or
     * a position.
     */
    boolean isReady();
    void preloadAd(String adType);
    void release();
    void setMuted(boolean isMuted);
    void showAd(String position);

    void setAdEventListener(IAdEventListener listener);
    void setAdFilter(IConfigAdFilter listener);

    void setPersonalAdSettingListener(IPersonalAdSettingListener listener);
    void setAdClickListener(OnAdClickListener listener);


}
