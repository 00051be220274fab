/*
 * Holds two public flags, enabled starting true and locked starting false, and hands its query and
 * both callback-taking methods to the protection runtime with this as receiver, so dispatched code
 * can reach those fields.
 */
package com.zalroro.ad.yzz.innerconfig;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.network.model.AdInfo3;

// Method bodies run inside the protection runtime, selected by index.
public final class CallbackHolder {

    public boolean enabled = true;
    public boolean locked = false;

    public CallbackHolder() {
    }

    public final boolean isEnabled() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13125, this, null);
    }

    public final void setCallback(AdInfo3.Callback callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13126, this, callback);
    }

    public final void removeCallback(AdInfo3.Callback callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13128, this, callback);
    }
}
