/*
 * Exposes app, channel, device, user-agent and version strings, a tag list, an ad URL built from a
 * page config, and a page setter, all through one shared instance. Each getter casts the
 * dispatcher's result to String or List, so any other returned type throws ClassCastException at
 * the call site. Only getAdUrl and setPage pass an argument along; the rest pass null in its
 * place.
 */
package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;

import java.util.List;

// 方法体均由加固 SDK 的本地分发器按编号执行
public final class AdInfoHelper {
    /**
     * Only instance created here; callers share it rather than constructing their own.
     */
    public static final AdInfoHelper INSTANCE = new AdInfoHelper();

    public final String getAppId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12709, this, null);
    }

    public final String getAdUrl(AdPageController config) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12712, this, config);
    }

    public final String getChannel() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12706, this, null);
    }

    public final String getDeviceId() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12705, this, null);
    }

    public final void setPage(WebViewHolder manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12711, this, manager);
    }

    public final List<String> getTags() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-12707, this, null);
    }

    public final String getUserAgent() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12708, this, null);
    }

    public final String getVersion() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12734, this, null);
    }
}
