// Stand-in for the TopOn (AnyThink) ad SDK's CustomRewardVideoAdapter: the base of the app's custom reward video network adapters (never loaded, here).
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;
import android.view.View;
import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected EventListener mImpressionListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public View getSkipView(Activity activity) {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserCustomData() {
        return null;
    }

    public interface EventListener {
        void onRewardedVideoAdPlayStart();

        void onRewardedVideoAdPlayEnd();

        void onRewardedVideoAdPlayClicked();

        void onRewardedVideoAdClosed();

        void onReward();
    }
}
