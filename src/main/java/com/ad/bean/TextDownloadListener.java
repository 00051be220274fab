/*
 * Download listener that keeps an AdItem, a replaceable TextView and a delegate listener built in
 * the constructor. If the item exists and has an ad source, the delegate is a
 * ChainedAppDownloadListener linking that source, this listener and the SDK listener; otherwise it
 * is a ProxyAppDownloadListener over this and the SDK listener. The overridden callbacks forward
 * to the Abeea493da710e86f057a62a687a9b222071bade0 entry points with this, and subclasses still
 * supply isInstalled and onStatusChanged.
 */
package com.ad.bean;

import android.widget.TextView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public abstract class TextDownloadListener extends AbstractDownloadListener {
    /**
     * Never null, because both constructor branches assign a newly created listener.
     */
    public final AbstractDownloadListener delegate;
    public final AdItem item;
    /**
     * Not final, unlike item and delegate, so the view can be replaced after construction.
     */
    public TextView textView;

    public TextDownloadListener(AdItem adItem, TextView textView, TTAppDownloadListener downloadListener) {
        super(downloadListener);
        AdFeedWrapper adFeedWrapper;
        this.item = adItem;
        this.textView = textView;
        // A null adItem, or one whose getAdSource() returns null, both lead to the
        // ProxyAppDownloadListener branch.
        if (adItem != null) {
            adFeedWrapper = adItem.getAdSource();
        } else {
            adFeedWrapper = null;
        }
        // The delegate receives this while construction is still running, so fields declared by
        // subclasses are not yet initialised when the delegate's constructor sees it.
        AbstractDownloadListener proxyAppDownloadListener = adFeedWrapper != null ? new ChainedAppDownloadListener(adFeedWrapper, this, downloadListener) : new ProxyAppDownloadListener(this, downloadListener);
        this.delegate = proxyAppDownloadListener;
    }

    @Override
    public boolean isValid() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-16219, this, null);
    }

    @Override
    public String getAppName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-16214, this, null);
    }

    @Override
    public void onDownloadEnd() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16213, this, null);
    }

    @Override
    public void onDownloadActive(long currBytes, long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16216, this, currBytes, totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16215, this, currBytes, totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16210, this, totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadPaused(long currBytes, long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16209, this, currBytes, totalBytes, fileName, appName);
    }

    @Override
    public void onIdle() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16212, this, null);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16211, this, fileName, appName);
    }
}
