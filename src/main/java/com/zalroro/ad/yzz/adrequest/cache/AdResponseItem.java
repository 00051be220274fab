/*
 * Carries one response code and message in public fields, read through getters that forward to the
 * Abeea493da710e86f057a62a687a9b222071bade0 entry points with this.
 */
package com.zalroro.ad.yzz.adrequest.cache;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class AdResponseItem {
    public int code;
    public String message;

    public final String getMessage() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-15758, this, null);
    }

    public final int getCode() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15757, this, null);
    }
}
