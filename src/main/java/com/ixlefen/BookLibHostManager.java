/*
 * Keeps a fixed list of book-library hosts and the currently selected host in static state, and
 * saves the choice under one preference key. loadRootUrl restores the stored host, or picks a
 * random one and stores it. rotateHost steps through the list, stores the result and refreshes the
 * API device id. matchesHost checks a host string against the list. hostIndex and currentHost are
 * shared statics, but only rotateHost is synchronized.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BookLibHostManager {
    public static int hostIndex;
    public static List<String> hosts;
    public static String currentHost = "http://b.booklib.example";

    static {
        ArrayList<String> arrayList = new ArrayList<>();
        hosts = arrayList;
        arrayList.add(currentHost);
        hosts.add("http://b01.booklib.example");
        hosts.add("http://b02.booklib.example");
    }

    public static String loadRootUrl() {
        String string = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "booklib_root_url_key", null);
        // A stored non-blank value wins; otherwise the random pick is saved so that later calls
        // return the same host.
        if (false == ContentTypeUtils.isBlank(string)) {
            currentHost = string;
        } else {
            String strPickRandomHost = pickRandomHost();
            if (strPickRandomHost == null) {
                strPickRandomHost = "http://b.booklib.example";
            }
            currentHost = strPickRandomHost;
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "booklib_root_url_key", currentHost);
        }
        return currentHost;
    }

    /**
     * True only when str2 is a substring of some listed host and str starts with neither 2 nor 3.
     * For example, ("500", "b01.booklib.example") gives true, ("200", same host) gives false, and
     * a null str2 gives false.
     */
    public static boolean matchesHost(String str, String str2) {
        boolean z;
        if (str2 == null) {
            return false;
        }
        Iterator<String> it = hosts.iterator();
        while (true) {
            if (!it.hasNext()) {
                z = false;
                break;
            }
            if (it.next().contains(str2)) {
                z = true;
                break;
            }
        }
        if (!z || str.startsWith("2") || str.startsWith("3")) {
            return false;
        }
        return true;
    }

    /**
     * Needs a non-empty list, since Random.nextInt(0) throws.
     */
    public static String pickRandomHost() {
        return hosts.get(new Random().nextInt(hosts.size()));
    }

    public static synchronized void rotateHost() {
        try {
            try {
                if (hosts.size() > 0) {
                    int i = hostIndex;
                    // At index 0 the index only advances when the default host is current. If a
                    // random non-default host was loaded, the index stays 0 and the default
                    // becomes current. Otherwise the index steps forward and wraps: with three
                    // hosts, 1 goes to 2 and 2 goes back to 0.
                    if (i == 0) {
                        if ("http://b.booklib.example".equals(currentHost)) {
                            hostIndex++;
                        }
                    } else if (i < hosts.size() - 1) {
                        hostIndex++;
                    } else {
                        hostIndex = 0;
                    }
                }
                currentHost = hosts.size() > 0 ? hosts.get(hostIndex) : "http://b.booklib.example";
            } catch (Exception unused) {
                hostIndex = 0;
                currentHost = "http://b.booklib.example";
            }
        } catch (Throwable th) {
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "booklib_root_url_key", currentHost);
            ApiService.refreshDeviceId();
            throw th;
        }
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "booklib_root_url_key", currentHost);
        ApiService.refreshDeviceId();
    }
}
