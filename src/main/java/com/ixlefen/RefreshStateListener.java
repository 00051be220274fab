package com.ixlefen;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** Follows a pull-to-refresh layout through its refresh states. */
public interface RefreshStateListener {
    void onReset(PtrFrameLayout frame);

    void onRefreshPrepare(PtrFrameLayout frame);

    void onRefreshBegin(PtrFrameLayout frame);

    void onRefreshComplete(PtrFrameLayout frame);

    void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
