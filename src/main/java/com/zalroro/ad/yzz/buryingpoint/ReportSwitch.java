package com.zalroro.ad.yzz.buryingpoint;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies are dispatched to the protection runtime by method index.
public final class ReportSwitch {

    public static final ReportSwitch INSTANCE = new ReportSwitch();

    /**
     * Both results come straight from the dispatched body. The flag is passed through unchanged.
     */
    public final int getEnabledCode(boolean enable) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15052, this, enable);
    }

    public final int getDisabledCode(boolean disable) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15051, this, disable);
    }
}
