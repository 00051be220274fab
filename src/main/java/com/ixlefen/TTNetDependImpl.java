/*
 * Implements ITTNetDepend almost entirely with fixed answers. Only the context comes from the
 * caller. The host suffixes and prefix, the two capability flags and the service domain map are
 * constants. The provider, event, logging and configuration hooks do nothing, and the remaining
 * lookups return null, 0 or an empty array.
 */
package com.ixlefen;

import android.content.Context;

import com.bytedance.ttnet.ITTNetDepend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TTNetDependImpl implements ITTNetDepend {

    public Context context;

    public TTNetDependImpl(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String[] getConfigServers() {
        // Returns an empty array rather than null, so no configuration servers are listed.
        return new String[0];
    }

    @Override
    public String getHostSuffix() {
        return "snssdk.com";
    }

    @Override
    public String getApiIHostPrefix() {
        return "ib";
    }

    @Override
    public String getCdnHostSuffix() {
        return "pstat.com";
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return null;
    }

    @Override
    public String getShareCookieMainDomain() {
        return null;
    }

    @Override
    public int getProviderInt(final Context context, final String key,
                              final int defaultValue) {
        // Ignores key and defaultValue and always answers 0.
        return 0;
    }

    @Override
    public void saveMapToProvider(final Context context, final Map<String, ?> map) {
    }

    @Override
    public int getAppId() {
        return 0;
    }

    /**
     * Both capability checks report true unconditionally.
     */
    @Override
    public boolean isCronetPluginInstalled() {
        return true;
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return true;
    }

    @Override
    public void monitorLogSend(String logType, JSONObject logData) {

    }

    @Override
    public String getProviderString(Context context, String s, String s1) {
        return null;
    }

    @Override
    public void mobOnEvent(Context context, String s, String s1, JSONObject jsonObject) {

    }

    @Override
    public void onColdStartFinish() {

    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject jsonObject) {
    }

    @Override
    public void onNetConfigUpdate(JSONObject jsonObject, boolean b) {
    }

    @Override
    public int checkHttpRequestException(Throwable t, String[] ourHost) {
        // Returns 0 for every throwable and host list.
        return 0;
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        // Builds a new map on each call with the three keys httpdns, netlog and boe, all mapped to
        // the same host string.
        Map<String, String> defaultServiceDomain = new HashMap<String, String>();
        defaultServiceDomain.put("httpdns", "xxx.xx.xxx");
        defaultServiceDomain.put("netlog", "xxx.xx.xxx");
        defaultServiceDomain.put("boe", "xxx.xx.xxx");
        return defaultServiceDomain;
    }

    @Override
    public String executeGet(int i, String s) {
        return null;
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        return null;
    }
}
