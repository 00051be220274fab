// Stand-in for the TopOn (AnyThink) ad SDK's CustomBannerAdapter: the base of the app's custom banner network adapters (never loaded, here).
package com.anythink.banner.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    protected EventListener mImpressionEventListener;

    public interface EventListener {
        void onBannerAdShow();

        void onBannerAdClicked();

        void onBannerAdClose();
    }
}
