// Stand-in for the JD ad SDK's JADNative: every load reports onLoadFailure on the main thread; it holds no ad.
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import java.util.Collections;
import java.util.List;

public class JADNative {
    private final JADExtra extra = new JADExtra();

    public JADNative(JADSlot slot) {
    }

    public void loadAd(JADNativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadFailure(404, "no ad"));
    }

    public List<JADMaterialData> getDataList() {
        return Collections.emptyList();
    }

    public JADExtra getJADExtra() {
        return extra;
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews, List<View> closeViews,
            JADNativeSplashInteractionListener listener) {
    }

    public void destroy() {
    }

    public static class JADExtra {
        public int getPrice() {
            return 0;
        }
    }
}
