/*
 * Mutable holder for one boolean flag whose getter and setter forward to the
 * Abeea493da710e86f057a62a687a9b222071bade0 entry points with this.
 */
package com.ad.bean;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class AdFlagHolder {
    public boolean flag;

    public final boolean isFlag() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14941, this, null);
    }

    public final void setFlag(boolean flag) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14942, this, flag);
    }
}
