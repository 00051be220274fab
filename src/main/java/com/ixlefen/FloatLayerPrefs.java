package com.ixlefen;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;

/** The float layers last loaded and when each was last shown. */
public final class FloatLayerPrefs extends PreferenceReader {
    private static final FloatLayerPrefs INSTANCE = new FloatLayerPrefs();

    private FloatLayerPrefs() {
        super("float_layer");
    }

    public static FloatLayerPrefs getInstance() {
        return INSTANCE;
    }

    /** Stores the loaded float layers; null clears them. */
    public void saveFloatLayerBean(FloatLayerBean bean) {
        putString("float_layer_bean", bean == null ? null : new Gson().toJson(bean));
    }
}
