/*
 * Handles toolbar actions and download callbacks for a screen that shows a WebView, acting on the
 * activity and webView given to the constructor. After the no-argument constructor both are null,
 * and the toolbar actions that need them do nothing.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

public class WebActionHandler  implements WebDownloadCallback, WebToolbarHelper.ActionListener {
    public Activity activity;
    public WebView webView;

    public WebActionHandler() {
    }

    public WebActionHandler(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Toolbar buttons: 1 reloads, 2 opens the link in a web screen, 3 goes back; 0 (share) is the page's own. */
    @Override
    public void onActionClick(String url, String title, int actionType) {
        // Action types other than 1, 2 or 3 are ignored, as are actions whose target is null.
        if (actionType == 1 && webView != null) {
            webView.reload();
        } else if (actionType == 2 && activity != null) {
            activity.startActivity(IntentFactory.createStyledWebIntent(activity, title, url, 131136));
        } else if (actionType == 3 && activity != null) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void startDownload(Activity context, String url, String fileName, ZssqWebData configData,
        DownloadManager downloadManager) {
        ToastUtil.show(context, "开始下载");

        // The toast uses the context passed in, not the stored activity.
        DownloadHandler.download(url, fileName, configData, downloadManager);
    }

    @Override
    public void showDownloadPrompt(Activity context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extra_select_specific_pager", true);
        intent.putExtra("home_tab_index", 4);
        context.startActivity(intent);
        // The current screen is finished after the home screen starts, so it is removed from the
        // back stack.
        context.finish();
    }
}
