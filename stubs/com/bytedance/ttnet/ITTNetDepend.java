// Stand-in for the TTNet network library host interface that the app implements (the library itself is not here).
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface ITTNetDepend {

    Context getContext();

    String[] getConfigServers();

    String getHostSuffix();

    String getApiIHostPrefix();

    String getCdnHostSuffix();

    ArrayList<String> getCookieFlushPathList();

    String getShareCookieMainDomain();

    int getProviderInt(Context context, String key, int defaultValue);

    void saveMapToProvider(Context context, Map<String, ?> map);

    int getAppId();

    boolean isCronetPluginInstalled();

    boolean isPrivateApiAccessEnabled();

    void monitorLogSend(String logType, JSONObject logData);

    String getProviderString(Context context, String key, String defaultValue);

    void mobOnEvent(Context context, String eventName, String label, JSONObject extra);

    void onColdStartFinish();

    void onAppConfigUpdated(Context context, JSONObject config);

    void onNetConfigUpdate(JSONObject config, boolean localData);

    int checkHttpRequestException(Throwable throwable, String[] hosts);

    Map<String, String> getTTNetServiceDomainMap();

    String executeGet(int maxLength, String url);

    Map<String, String> getHostReverseMap();
}
