package com.android.zhuishushenqi.model.event;

/** The shelf's sign-in and coin area should refresh; optionally the recommended activity too. */
public class BookRemoteSignEvent {
    private boolean reLoadRecommedActy;

    public BookRemoteSignEvent() {
    }

    public BookRemoteSignEvent(boolean reLoadRecommedActy) {
        this.reLoadRecommedActy = reLoadRecommedActy;
    }

    public boolean isReLoadRecommedActy() {
        return reLoadRecommedActy;
    }
}
