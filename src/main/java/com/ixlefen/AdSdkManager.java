package com.ixlefen;

import io.reactivex.disposables.CompositeDisposable;

/** Keeps the ad SDK requests still in flight so that a screen can drop them when it goes. */
public final class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    public final CompositeDisposable pendingRequests = new CompositeDisposable();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void cancelPendingRequests() {
        pendingRequests.clear();
    }
}
