// Stand-in for the TopOn (AnyThink) ad SDK's NativeAd: a loaded native ad (no load yields one, here).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;

public abstract class NativeAd {
    public abstract ATNativeMaterial getAdMaterial();

    public abstract ATAdInfo getAdInfo();

    public abstract int getAdInteractionType();

    public abstract boolean isNativeExpress();

    public abstract int getDownloadStatus();

    public abstract void renderAdContainer(ATNativeAdView view, View selfRenderView);

    public abstract void prepare(ATNativeAdView view, ATNativePrepareInfo info);

    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract void setAdDownloadListener(ATAppDownloadListener listener);

    public abstract void setDownloadConfirmListener(DownloadConfirmListener listener);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void destory();

    public interface DownloadConfirmListener {
        void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo);
    }
}
