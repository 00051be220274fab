/*
 * Extends WebCallback with state queries and entry points for opening an InsideLinkIntent and
 * reacting when the link closes.
 */
package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

public interface InsideLinkWebCallback extends WebCallback {

    boolean isInsideLinkEnabled();

    boolean isLoading();

    boolean isHandled();

    void openLink(InsideLinkIntent insideLinkIntent, Context context);

    void onLinkClosed();
}
