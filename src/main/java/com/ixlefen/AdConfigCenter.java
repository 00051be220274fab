package com.ixlefen;

import com.alimm.tanx.core.orange.bean.OrangeBean;

/** The Tanx ad SDK's remote settings. */
public final class AdConfigCenter {

    private static final AdConfigCenter INSTANCE = new AdConfigCenter();

    public static AdConfigCenter getInstance() {
        return INSTANCE;
    }

    /** No settings service is reachable here, so none are fetched: null, and callers keep their defaults. */
    public OrangeBean getOrangeBean() {
        return null;
    }
}
