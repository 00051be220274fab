/*
 * Abstract AdTarget wrapper around a TTFeedAd from the ad SDK, kept in a final field set by the
 * constructor. Its accessors for view, icon, title, description, images, image mode, interaction
 * type and download status controller forward to the Abeea493da710e86f057a62a687a9b222071bade0
 * entry points with this, as do its binding and listener setters. Results are cast to the declared
 * types. Subclasses must still supply isValid.
 */
package com.ad.bean;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

public abstract class AdFeedWrapper implements AdTarget {
    public final TTFeedAd feedAd;

    public AdFeedWrapper(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    /**
     * The two view lists are passed on in this order, so swapping list and list2 changes which
     * list lands in which slot of the call.
     */
    public void bindAdView(ViewGroup viewGroup, List<View> list, List<View> list2, TTNativeAd.AdInteractionListener adInteractionListener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14922, this, viewGroup, list, list2, adInteractionListener);
    }

    /**
     * Reads through the dispatcher rather than returning the feedAd field itself.
     */
    public TTFeedAd getFeedAd() {
        return (TTFeedAd) Abeea493da710e86f057a62a687a9b222071bade0.l(-14923, this, null);
    }

    /**
     * Takes this package's AbstractDownloadListener, whereas setDownloadListener takes the raw SDK
     * listener type.
     */
    public void setDownloadHelper(AbstractDownloadListener abstractDownloadListener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14924, this, abstractDownloadListener);
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14921, this, downloadListener);
    }

    public DownloadStatusController getDownloadStatusController() {
        return (DownloadStatusController) Abeea493da710e86f057a62a687a9b222071bade0.l(-14920, this, null);
    }

    public View getAdView() {
        return (View) Abeea493da710e86f057a62a687a9b222071bade0.l(-14918, this, null);
    }

    public TTImage getIcon() {
        return (TTImage) Abeea493da710e86f057a62a687a9b222071bade0.l(-14919, this, null);
    }

    public String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14917, this, null);
    }

    public int getInteractionType() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14916, this, null);
    }

    public List<TTImage> getImageList() {
        // The raw List is cast to List<TTImage> unchecked, so element types are not verified until
        // the elements are used.
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-14914, this, null);
    }

    public String getDescription() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14915, this, null);
    }

    public int getImageMode() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14913, this, null);
    }
}
