/*
 * Base class for result callbacks. Subclasses supply handleResult, onVisibilityChanged and
 * onCodeChanged. The final int-mapping and notify methods delegate to a static helper with fixed
 * keys and cannot be overridden.
 */
package com.zalroro.ad.yzz.fragment;

import android.content.Intent;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

/**
 * Callback registered with {@link FragmentProxy} to receive activity results.
 */
public abstract class FragmentResultHandler{

    public final int getRequestCode(final int code){
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14758, this, code);
    }

    public abstract void onVisibilityChanged(boolean isVisible);

    public abstract void handleResult(final int requestCode, final Intent data);

    public final int getResultCode(final int code){
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14757, this, code);
    }

    /**
     * Abstract hook that each concrete handler must implement to react to a new result code.
     */
    public abstract void onCodeChanged(int resultCode);

    public final void notifyChanged(final int code){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14760, this, code);
    }
}
