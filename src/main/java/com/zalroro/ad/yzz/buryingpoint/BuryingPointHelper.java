/*
 * Singleton whose methods each forward the receiver, their arguments and a fixed negative index to
 * the runtime entry, then cast any result to the declared type. fillParams and fillAdParams write
 * into a HashMap the caller supplies and return nothing. The other methods return a String or a
 * Map.
 */
package com.zalroro.ad.yzz.buryingpoint;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdItem;

import java.util.HashMap;
import java.util.Map;

// Method bodies are dispatched to the protection runtime by method index.
public final class BuryingPointHelper {

    /**
     * Created eagerly when the class is initialised. Callers reach every instance method through
     * it.
     */
    public static final BuryingPointHelper INSTANCE = new BuryingPointHelper();

    /**
     * Static variant that takes the helper explicitly. It passes null in the receiver slot,
     * followed by helper, key, defaultValue, mask and marker in that order.
     */
    public static String getStringParam$default(BuryingPointHelper helper, String key, int defaultValue, int mask, Object marker) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-15046, null, helper, key, defaultValue, mask, marker);
    }

    public final String getStringParam(String key, int defaultValue) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-15045, this, key, defaultValue);
    }

    public final Map<String, String> getParamsByType(int type) {
        return (Map) Abeea493da710e86f057a62a687a9b222071bade0.l(-15048, this, type);
    }

    public final Map<String, String> getCommonParams(boolean clear) {
        return (Map) Abeea493da710e86f057a62a687a9b222071bade0.l(-15047, this, clear);
    }

    /**
     * The map is passed in rather than created here, so the caller must allocate it. Use
     * fillAdParams to add AdItem data.
     */
    public final void fillParams(HashMap<String, String> params, int type) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15042, this, params, type);
    }

    public final void fillAdParams(HashMap<String, String> params, AdItem adItem) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15041, this, params, adItem);
    }

    public final Map<String, String> getExtraParams(boolean clear) {
        return (Map) Abeea493da710e86f057a62a687a9b222071bade0.l(-15044, this, clear);
    }

}
