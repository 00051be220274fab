/*
 * Two-method callback used with PtrFrameLayout: one answers whether refresh may start, given the
 * frame, content and header views, and the other runs when refresh begins.
 */
package com.ixlefen;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
