package com.galtedor.adsdk.nativ;

import android.content.Context;

import java.util.List;

/**
 * Loads native ads of a slot. The ad service is not part of this build: every load reports no
 * ad.
 */
public class NativeAd {

    public interface NativeAdListener {
        void onADLoaded(List<NativeAdData> list);

        void onNoAD();

        void onADError(int code);
    }

    private final NativeAdListener listener;
    private boolean mute;
    private boolean muteVisible;

    public NativeAd(Context context, String unitId, int width, int height, int count, NativeAdListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setMuteVisible(boolean muteVisible) {
        this.muteVisible = muteVisible;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onNoAD();
        }
    }
}
