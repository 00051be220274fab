package com.zalroro.ad.yzz.innerconfig.prefs;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.config.EventResult;

// Method bodies run inside the protection runtime, selected by index.
public final class IntEventResult implements EventResult {

    public final int code;

    public IntEventResult(int code) {
        // Fixed at construction. The class keeps no other state.
        this.code = code;
    }

    @Override
    public int getResultCode() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-13138, this, null);
    }
}
