/*
 * Keeps one process-wide map from ad slot id to the latest BidInfo for that slot, and runs Tanx
 * SDK setup through a TanxSdkInitializer. Each init call first empties the map. Callers store a
 * bid with putBid and take it back out with removeBid.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.config.TanxConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BidInfoCache {

    /**
     * ConcurrentHashMap rejects null keys and values, so the guards in putBid and removeBid also
     * keep those calls from throwing.
     */
    public Map<String, BidInfo> bidInfoMap = new ConcurrentHashMap<>(16);

    public TanxSdkInitializer initializer = new TanxSdkInitializer();

    /**
     * The holder class creates the single instance when it is first used, and the JVM's class
     * initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        public static final BidInfoCache INSTANCE = new BidInfoCache();

        public static BidInfoCache getInstance() {
            return INSTANCE;
        }
    }

    public static BidInfoCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Context context, TanxConfig config, boolean isDebug) {
        initInternal(context, config, false, isDebug);
    }

    public void initInternal(Context context, TanxConfig config, boolean isTestMode, boolean isDebug) {
        // Clearing first means bids kept under an earlier configuration do not outlive a new SDK
        // setup.
        bidInfoMap.clear();
        initializer.init(context, config, isTestMode, isDebug);
    }

    /**
     * The bid is removed as it is returned, so a second call for the same slot gives null until
     * putBid runs again; a null or empty id also gives null.
     */
    public BidInfo removeBid(String slotId) {
        if (!TextUtils.isEmpty(slotId)) {
            return bidInfoMap.remove(slotId);
        }
        return null;
    }

    /**
     * A later bid for the same slot replaces the earlier one; empty ids and null bids are silently
     * ignored.
     */
    public void putBid(String slotId, BidInfo bidInfo) {
        if (!TextUtils.isEmpty(slotId) && bidInfo != null) {
            bidInfoMap.put(slotId, bidInfo);
        }
    }
}
