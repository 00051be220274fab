/*
 * Chooses and rotates the API root URL among rootUrls, storing the chosen index in shared
 * preferences under new_root_url_key. getBaseUrl reads the stored index and finishes through
 * resolveScheme. rotateRootUrl advances currentIndex, stores it and refreshes ApiService's base
 * URLs. The static fields are shared process-wide, and only rotateRootUrl is synchronized.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PostApiConfig {
    public static int currentIndex;
    public static String rootUrl = "http://api.reader.example";
    public static List<String> rootUrls = new ArrayList();

    /**
     * An empty list or an out-of-range stored index leaves rootUrl unchanged. A blank entry is
     * replaced by a randomly chosen one, whose index is then stored.
     */
    public static String getBaseUrl() {
        int i = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "new_root_url_key", 0);
        if (rootUrls.size() > 0 && i < rootUrls.size()) {
            String str = rootUrls.get(i);
            if (!NumberFormatUtil.isBlank(str)) {
                rootUrl = str;
            } else {
                int randomIndex = randomIndex();
                rootUrl = rootUrls.get(randomIndex);
                if (rootUrl != null) {
                    SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "new_root_url_key", randomIndex);
                } else {
                    rootUrl = "http://api.reader.example";
                }
            }
        }
        return resolveScheme();
    }

    public static String resolveScheme() {
        rootUrl = HostResolver.getInstance().resolve(rootUrl);
        // Debug builds, a forced-http resolver or a disabled https switch downgrade an https URL
        // to http; otherwise an http URL is upgraded. The adjusted URL is returned, while rootUrl
        // keeps the resolved form.
        if (GlobalConfig.getInstance().isDebug() || HostResolver.getInstance().isForceHttp() || !AppConfigUtil.isConfigEnabled(GlobalConfig.getInstance().getContext(), "root_url_https_switch")) {
            if (rootUrl.startsWith("https")) {
                String str = rootUrl;
                return str.replaceFirst("https", "http");
            }
        } else if (!rootUrl.startsWith("https")) {
            String str2 = rootUrl;
            return str2.replaceFirst("http", "https");
        }
        return rootUrl;
    }

    /**
     * True only when some root URL contains str2 and str starts with neither 2 nor 3. With a
     * matching host, "500" gives true and "200" gives false.
     */
    public static boolean containsHost(String str, String str2) {
        boolean z;
        if (str2 == null) {
            return false;
        }
        Iterator<String> it = rootUrls.iterator();
        while (true) {
            z = true;
            if (!it.hasNext()) {
                z = false;
                break;
            } else if (it.next().contains(str2)) {
                break;
            }
        }
        return (!z || str.startsWith("2") || str.startsWith("3")) ? false : true;
    }

    public static int randomIndex() {
        return new Random().nextInt(rootUrls.size());
    }

    /**
     * Cycles currentIndex through 0, 1, ..., last, 0; with three URLs it goes 0, 1, 2, 0. The
     * finally block stores the index and refreshes the base URLs even when the catch has reset to
     * the default URL.
     */
    public static synchronized void rotateRootUrl() {
        try {
            try {
                if (rootUrls.size() > 0) {
                    if (currentIndex == 0) {
                        currentIndex++;
                    } else if (currentIndex < rootUrls.size() - 1) {
                        currentIndex++;
                    } else {
                        currentIndex = 0;
                    }
                }
                rootUrl = rootUrls.size() > 0 ? rootUrls.get(currentIndex) : "http://api.reader.example";
            } catch (Exception e) {
                currentIndex = 0;
                rootUrl = "http://api.reader.example";
            }
        } finally {
            SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "new_root_url_key", currentIndex);
            ApiService.refreshBaseUrls();
        }
    }
}
