/*
 * Reports no OAID support: isSupported returns false and requestOaid fails any non-null callback
 * with an "Unsupported" OAIDException.
 */
package com.ixlefen;

import com.tanx.onlyid.api.OAIDException;

/**
 * 不支持获取 OAID 的实现
 *
 */
public class UnsupportedOaidService implements OAIDSupplier{

    @Override
    public void requestOaid(OAIDCallback callback) {
        if(callback == null){
            return;
        }
        callback.onFailure(new OAIDException("Unsupported"));
    }

    @Override
    public boolean isSupported() {
        return false;
    }

}
