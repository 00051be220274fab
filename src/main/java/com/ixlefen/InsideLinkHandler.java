/*
 * Handles inside links by pointing the given intent at HomeActivity, with tab index 3 and a flag
 * to select a specific pager. It shows a fixed toast when a link closes, and its three boolean
 * queries all return false.
 */
package com.ixlefen;

import android.content.ComponentName;
import android.content.Context;

import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

public class InsideLinkHandler implements InsideLinkWebCallback {
    @Override // com.ixlefen.InsideLinkWebCallback
    public void onLinkClosed() {
        ToastUtil.showToast("关注成功，请在'个人中心-书荒互助'中查看");
    }

    @Override // com.ixlefen.InsideLinkWebCallback
    public void openLink(InsideLinkIntent insideLinkIntent, Context context) {
        // Only sets the intent's component and extras; no activity is started here.
        insideLinkIntent.setComponent(new ComponentName(context, HomeActivity.class));
        insideLinkIntent.putExtra("home_tab_index", 3);
        insideLinkIntent.putExtra("extra_select_specific_pager", true);
    }

    @Override // com.ixlefen.InsideLinkWebCallback
    public boolean isHandled() {
        return false;
    }

    @Override // com.ixlefen.InsideLinkWebCallback
    public boolean isInsideLinkEnabled() {
        return false;
    }

    @Override // com.ixlefen.InsideLinkWebCallback
    public boolean isLoading() {
        return false;
    }
}
