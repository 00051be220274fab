/*
 * Wraps one template AdView from the ad SDK as a mediation native ad that reports itself as
 * express. The SDK's view serves as the media view, and prepare renders it, using the Activity
 * behind the given view when there is one.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.AdView;

import java.util.List;

public class JHFeedTempleteAd extends CustomNativeAd {
    private AdView mAdView;

    public boolean isNativeExpress() {
        return true;
    }

    /**
     * The context is not stored; only the AdView is kept.
     */
    public JHFeedTempleteAd(Context context, AdView adView) {
        this.mAdView = adView;
    }

    public View getAdMediaView(Object... objects) {
        if (this.mAdView != null) {
            return this.mAdView.getView();
        }
        return null;
    }

    public void prepare(View view, FrameLayout.LayoutParams layoutParams) {
        prepare(view, null, layoutParams);
    }

    /**
     * The list of views is ignored. With a null view or a context that is not an Activity,
     * render() is called without an Activity, and nothing happens when mAdView is null.
     */
    public void prepare(View view, List<View> list, FrameLayout.LayoutParams layoutParams) {
        if (this.mAdView != null) {
            if (view == null || !(view.getContext() instanceof Activity)) {
                this.mAdView.render();
            } else {
                this.mAdView.render((Activity) view.getContext());
            }
        }
    }
}
