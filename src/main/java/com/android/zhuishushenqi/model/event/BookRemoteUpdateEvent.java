package com.android.zhuishushenqi.model.event;

/** The shelf's remote update: whether to keep the loading view and whether to force it. */
public class BookRemoteUpdateEvent {
    private final boolean retainLoading;
    private final boolean forceShowLoading;

    public BookRemoteUpdateEvent(boolean retainLoading, boolean forceShowLoading) {
        this.retainLoading = retainLoading;
        this.forceShowLoading = forceShowLoading;
    }

    public boolean isRetainLoading() {
        return retainLoading;
    }

    public boolean isForceShowLoading() {
        return forceShowLoading;
    }
}
